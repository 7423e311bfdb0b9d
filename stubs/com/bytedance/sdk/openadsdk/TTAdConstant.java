// Stand-in for Pangle's TTAdConstant (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
