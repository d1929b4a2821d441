package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

/**
 * 默认解析 json， 解析成json object
 */
public class DefaultInfo extends BaseInfo<Object>{

}
