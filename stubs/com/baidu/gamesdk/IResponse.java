/* Stand-in for the platform SDK, which no registry serves: not the real service. */
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
