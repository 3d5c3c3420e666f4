package com.belraro.ngsp;

import com.belraro.ngsp.utils.CustomUtils;
import com.belraro.ngsp.utils.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * CustomUtils.formatWan: counts below 10000 as they are, from 10000 as "x.y万" with the decimal cut.
 * LogUtil: a line goes out under its tag with its message and the throwable's stack trace.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void countsFromTenThousandShowInWanTruncated() {
        assertEquals("9999", CustomUtils.formatWan("9999"));
        assertEquals("1.0万", CustomUtils.formatWan("10000"));
        assertEquals("1.2万", CustomUtils.formatWan("12345"));
        assertEquals("12.3万", CustomUtils.formatWan("123999"));
    }

    @Test
    public void logLinesKeepTagMessageAndThrowable() {
        LogUtil.e("Upload", "上传失败 50%", new IllegalStateException("disk full"));
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.endsWith("Upload")) {
                lines.append(item.msg);
            }
        }
        assertTrue(lines.toString(), lines.toString().contains("上传失败 50%"));
        assertTrue(lines.toString(), lines.toString().contains("IllegalStateException: disk full"));
    }
}
