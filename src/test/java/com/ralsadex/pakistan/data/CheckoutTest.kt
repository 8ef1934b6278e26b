package com.ralsadex.pakistan.data

import com.google.gson.Gson
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.data.CartTest.Companion.newGuestCart
import com.ralsadex.pakistan.models.complaint.ComplaintRequest
import com.ralsadex.pakistan.models.guest_check_out.AddressInformation
import com.ralsadex.pakistan.models.guest_check_out.BillingAddress
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutRequest
import com.ralsadex.pakistan.models.guest_check_out.ShippingAddress
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeRequest
import com.ralsadex.pakistan.models.shipment.EstimateShippingRequest
import com.ralsadex.pakistan.models.shipment.Model
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ComplaintViewModel
import com.ralsadex.pakistan.view_models.PaymentMethodFragmentViewModel
import com.ralsadex.pakistan.view_models.RedeemCodeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ralsadex.pakistan.models.shipment.AddressInformation as ShipmentAddress
import com.ralsadex.pakistan.models.shipment.BillingAddress as ShipmentBilling
import com.ralsadex.pakistan.models.shipment.ShippingAddress as ShipmentShipping

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : ShopTest() {
    @Test
    fun estimateThenCardOrderIsUnpaidUntilTheGatewaySaysSo() {
        val quoteId = newGuestCart("TV-43-FHD", 1)
        val payment = PaymentMethodFragmentViewModel()
        val street = listOf("House 5, Street 2")
        payment.callEstimateShipping(EstimateShippingRequest(ShipmentAddress(
            ShipmentBilling("Lahore", "PK", "ali@example.com", "Ali", "Raza", "54000", "Lahore", "610", 610, street, "042000111"),
            ShipmentShipping("Lahore", "PK", "ali@example.com", "Ali", "Raza", "54000", "Lahore", "610", 610, street, "042000111")), quoteId))
        val estimate = Gson().run { fromJson(toJson(payment.getEstimateShipping().await().model), Model::class.java) }
        assertEquals(listOf("banktransfer", "cashondelivery", "bafl_card"), estimate.payment_methods.map { it.code })
        assertEquals(listOf(84999, 250, 85249), estimate.totals.total_segments.map { it.value })

        payment.callGuestCheckOut(GuestCheckOutRequest(AddressInformation(
            BillingAddress("Lahore", "", "PK", "ali@example.com", "Ali", "Raza", "54000", "Lahore", "610", "610", street, "042000111"),
            "ali@example.com", quoteId,
            ShippingAddress("Lahore", "", "PK", "ali@example.com", "Ali", "Raza", "54000", "Lahore", "610", "610", street, "042000111"),
            "bafl_card", "bafl_card")))
        val orderId = payment.getGuestCheckOut().await().model!!
        val cart = CartFragmentViewModel().apply { callOrderStatusResponse(orderId) }
        assertEquals("pending_payment", cart.orderStatusResponse.await().model!!.status)
        shop.setOrderPaid(orderId)
        cart.callOrderStatusResponse(orderId)
        assertEquals("processing", cart.orderStatusResponse.await().model!!.status)
        cart.setGuestCart(quoteId)
        assertTrue(cart.guestCart.await().model!!.items!!.isEmpty())
        assertEquals(4, shop.stock("TV-43-FHD"))
    }

    @Test
    fun guestComplaintIsTakenAndRedeemNeedsASession() {
        val complaint = ComplaintViewModel().apply { callRegisterGuestComplaint(ComplaintRequest("The remote is missing.", "aGVsbG8=")) }
        assertEquals(0, complaint.getRegisterComplaint().await().code)
        val redeem = RedeemCodeViewModel().apply { callRedeemCode(RedeemCodeRequest("aGVsbG8="), "expired") }
        assertEquals(1, redeem.getRedeemCode().await()!!.code)
    }

    private val shop get() = shopserver.ShopServer.get()
}
