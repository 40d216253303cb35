package com.ellafen.universal_vision_technology.bean.vo;

/**
 * 子账号申请（列表只用于判断是否有待处理申请）
 */
public class SubAccountApplyVo {
}
