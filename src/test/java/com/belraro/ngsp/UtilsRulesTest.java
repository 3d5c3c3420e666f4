package com.belraro.ngsp;

import com.belraro.ngsp.utils.CustomUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** CustomUtils.sss: counts below 10000 as they are, from 10000 as "x.y万" with the decimal cut. */
public class UtilsRulesTest {

    @Test
    public void countsFromTenThousandShowInWanTruncated() {
        assertEquals("9999", CustomUtils.sss("9999"));
        assertEquals("1.0万", CustomUtils.sss("10000"));
        assertEquals("1.2万", CustomUtils.sss("12345"));
        assertEquals("12.3万", CustomUtils.sss("123999"));
    }
}
