package com.ralsadex.pakistan.account

import android.widget.EditText
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.view.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Before
    fun setUp() = freshShop()

    private fun SignUpActivity.fill(password: String, confirmation: String) {
        type(R.id.f_name_et, "Ali")
        type(R.id.l_name_et, "Raza")
        type(R.id.email_et, "ali@example.com")
        type(R.id.p_number_et, "42000111")
        type(R.id.password_et, password)
        type(R.id.c_password_et, confirmation)
        type(R.id.cnic_et, "3520100000001")
    }

    @Test
    fun aRegistrationClosesAndThenSignsIn() {
        opened(SignUpActivity::class.java) {
            it.fill("Pass1234", "Pass1234")
            it.click(R.id.sign_up_btn)
            until { "Registered." in snackbars(it) }
            aSecondLater()
            assertTrue(it.isFinishing)
        }
        assertEquals("Ali", withMain { signInOnScreen("ali@example.com", "Pass1234") }.firstname)
    }

    @Test
    fun passwordsThatDoNotMatchAreMarked() = opened(SignUpActivity::class.java) {
        it.fill("Pass1234", "Pass1235")
        it.click(R.id.sign_up_btn)
        assertEquals("password not match", it.findViewById<EditText>(R.id.c_password_et).error)
        assertFalse(it.isFinishing)
    }

    @Test
    fun thirteenCnicDigitsTakeThePatternsDashes() = opened(SignUpActivity::class.java) {
        it.type(R.id.cnic_et, "3520100000001")
        assertEquals("35201-0000000-1", it.findViewById<EditText>(R.id.cnic_et).text.toString())
    }
}
