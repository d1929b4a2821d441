/*
 * Holds a user's profile: id, credentials, contact handles, avatar, school, interested subjects
 * and a completeness flag.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.Set;

public class UserInfo extends BaseInfo<UserInfo.DataEntity> {
    public static class DataEntity {

        public int uid;
        public String password;
        public String phoneno;
        public String interSchool;
        public String nickname;
        public String qq;
        public String weixin;
        public String head;
        /**
         * Because this is a Set, duplicate subject names collapse to a single entry.
         */
        public Set<String> interSubjects;
        public int isCompletive;    // 资料是否完整
    }
}
