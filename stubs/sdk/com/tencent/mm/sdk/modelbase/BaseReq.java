// Stand-in for the WeChat SDK (payment is billing and can't be had here): a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
