/*
 * Wraps update details: a URL, content text, and a version code and name, both kept as strings.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.io.Serializable;

public class UpdateInfo extends BaseInfo<UpdateInfo.DataEntity> {
    /**
     * Non-static inner class, so each instance needs an enclosing UpdateInfo.
     */
    public class DataEntity implements Serializable{

        public String url;
        public String content;
        public String versionCode;
        public String versionName;
    }
}
