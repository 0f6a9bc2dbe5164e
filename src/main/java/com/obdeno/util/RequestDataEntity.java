package com.obdeno.util;

/**
 * 更新线程的一次请求，由 UpdateThread/LoopUpdateThread 原样交给 ActivityHandle.onUpdateRequest。
 */
public class RequestDataEntity {

}
