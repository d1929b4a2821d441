/*
 * Wraps a sign-in flag and a point count as the BaseInfo payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class SignInInfo extends BaseInfo<SignInInfo.DataEntity> {
    public static class DataEntity {
        public int isSignedIn;
        public int point;
    }
}
