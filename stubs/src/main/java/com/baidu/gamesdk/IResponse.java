// Stand-in for the Baidu mobile game SDK's IResponse: the callback through which the SDK answers
// init, login, pay and its listeners. Written from the app's callers; resultCode 0 is success.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
