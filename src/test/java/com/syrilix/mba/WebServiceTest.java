/*
 * Requests news 7, which the server lacks, through NewsProtocol and expects onFailed, not
 * onSuccess, with null data. The callback writes to one-element arrays, because an anonymous class
 * can only capture effectively final locals. failedWith starts non-null, so assertNull proves
 * onFailed ran and passed null.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.NewsInfo;
import com.syrilix.mba.protocol.NewsProtocol;

import org.junit.Test;

/** BaseProtocol against the stand-in: a reply whose result is not "success" ends in onFailed. */
public class WebServiceTest extends AppTest {

    @Test
    public void aFailedReplyEndsInOnFailed() {
        final boolean[] failed = {false};
        final boolean[] succeeded = {false};
        final NewsInfo.DataEntity[] failedWith = {new NewsInfo.DataEntity()};
        // The stand-in has news 1 to 6 only.
        new NewsProtocol(7).execute(new BaseProtocol.Callback<NewsInfo.DataEntity>() {
            @Override
            protected void onSuccess(NewsInfo.DataEntity data) {
                succeeded[0] = true;
            }

            @Override
            protected void onFailed(NewsInfo.DataEntity data) {
                failedWith[0] = data;
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0] || succeeded[0]);
        assertFalse(succeeded[0]);
        assertNull(failedWith[0]);
    }
}
