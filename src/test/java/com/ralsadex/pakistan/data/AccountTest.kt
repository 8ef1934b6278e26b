package com.ralsadex.pakistan.data

import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.models.SignupDTO
import com.ralsadex.pakistan.models.change_password.ChangePasswordRequest
import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordRequest
import com.ralsadex.pakistan.models.forgot_password.OtpRequest
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoRequest
import com.ralsadex.pakistan.view_models.AccountViewModel
import com.ralsadex.pakistan.view_models.ForgotPasswordViewModel
import com.ralsadex.pakistan.view_models.SignInViewModel
import com.ralsadex.pakistan.view_models.SignUpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class AccountTest : ShopTest() {
    @Test
    fun signUpThenLogIn() {
        val signUp = SignUpViewModel().apply { callSignUp(SignupDTO("ali@example.com", "Pass1234", "Ali", "Raza", "42000111", "3520100000001")) }
        assertEquals(0, signUp.getSignUpResponse().await().code)
        assertEquals("Ali", (logIn("ali@example.com", "Pass1234").model as Map<*, *>)["firstname"])
    }

    @Test
    fun wrongPasswordAndUnknownUserAreRefused() {
        val wrong = logIn("sana@example.com", "nope")
        assertEquals(1, wrong.code)
        assertNull(wrong.model)
        assertEquals("The email or password is incorrect.", wrong.msg)
        assertEquals(1, logIn("nobody@example.com", "x").code)
    }

    @Test
    fun changePasswordNeedsTheOldOneAndUpdateRenames() {
        val token = session(logIn("sana@example.com", "Secret123"))
        val account = AccountViewModel()
        account.callChangePassword(ChangePasswordRequest("sana@example.com", "NewPass1", "wrong"), token)
        assertEquals("The current password is incorrect.", account.changePasswordResponse.await().msg)
        account.callChangePassword(ChangePasswordRequest("sana@example.com", "NewPass1", "Secret123"), token)
        assertEquals(0, account.changePasswordResponse.await().code)

        account.callUpdateAccountInfo(UpdateAccountInfoRequest("sana.k@example.com", "Sana", "Kazmi"), token)
        assertEquals("Kazmi", account.updateAccountInfoResponse.await().model!!.lastname)
        assertEquals(0, logIn("sana.k@example.com", "NewPass1").code)
    }

    @Test
    fun mailedCodeResetsThePassword() {
        val forgot = ForgotPasswordViewModel()
        forgot.callOtp(OtpRequest("sana@example.com"))
        assertEquals("success", forgot.otpResponse.await().model.msg)
        forgot.callForgotPassword(ForgotPasswordRequest("sana@example.com", "Reset123", "not-the-code"))
        assertEquals(1, forgot.forgotPasswordResponse.await().code)
        forgot.callForgotPassword(ForgotPasswordRequest("sana@example.com", "Reset123", ShopServer.get().lastOtp("sana@example.com")!!))
        assertEquals(0, forgot.forgotPasswordResponse.await().code)
        assertEquals(0, logIn("sana@example.com", "Reset123").code)
    }

    companion object {
        fun logIn(email: String, password: String): LoginResponse =
            SignInViewModel().apply { callLogIn(LoginRequest(email, password)) }.userLogIn.await()

        fun session(response: LoginResponse): String = (response.model as Map<*, *>)["session"] as String
    }
}
