/*
 * Pins down VerifyUtils's checks for phone numbers, passwords and email addresses using accepted
 * and rejected samples.
 */
package com.belraro.ngsp;

import com.belraro.ngsp.utils.VerifyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules the login, register and forgotten-password forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUtilsTest {

    @Test
    public void isMobile() {
        assertTrue(VerifyUtils.isMobile("13800138000"));
        assertTrue(VerifyUtils.isMobile("18912345678"));
        // A +86 prefix is accepted. The same digits without the plus are rejected, as is a leading
        // space.
        assertTrue(VerifyUtils.isMobile("+8613800138000"));
        assertTrue(VerifyUtils.isMobile("16612345678"));
        assertTrue(VerifyUtils.isMobile("19912345678"));
        assertFalse(VerifyUtils.isMobile("12800138000"));  // second digit not 3 to 9
        assertFalse(VerifyUtils.isMobile("1380013800"));   // 10 digits
        assertFalse(VerifyUtils.isMobile("138001380001")); // 12 digits
        assertFalse(VerifyUtils.isMobile("8613800138000"));
        assertFalse(VerifyUtils.isMobile(" 13800138000"));
    }

    @Test
    public void isPasswordAndIsPassNumber() {
        assertTrue(VerifyUtils.isPassword("abc123"));
        // isPassword checks only the characters (letters and digits), not the length: a single
        // letter passes, while the empty string, an underscore, a space and Chinese characters
        // fail.
        assertTrue(VerifyUtils.isPassword("a"));
        assertFalse(VerifyUtils.isPassword(""));
        assertFalse(VerifyUtils.isPassword("abc_123"));
        assertFalse(VerifyUtils.isPassword("abc 123"));
        assertFalse(VerifyUtils.isPassword("密码123"));

        // isPassNumber checks a length of 6 to 16 characters, so 5 and 17 characters both fail.
        assertTrue(VerifyUtils.isPassNumber("abc123"));
        assertTrue(VerifyUtils.isPassNumber("abcdefgh12345678")); // 16
        assertTrue(VerifyUtils.isPassNumber("abc_12"));           // \w lets "_" through
        assertFalse(VerifyUtils.isPassNumber("abc12"));
        assertFalse(VerifyUtils.isPassNumber("abcdefgh123456789"));
    }

    @Test
    public void isEmail() {
        assertTrue(VerifyUtils.isEmail("user@example.com"));
        assertTrue(VerifyUtils.isEmail("user_1@mail.example.cn"));
        assertTrue(VerifyUtils.isEmail("user@example.COM"));
        assertTrue(VerifyUtils.isEmail("first.last@my-site.com"));
        assertFalse(VerifyUtils.isEmail("user.example.com"));
        // Three dot-separated labels after the @ pass, as the second sample shows, but four are
        // rejected.
        assertFalse(VerifyUtils.isEmail("user@a.b.c.d"));

    }

}
