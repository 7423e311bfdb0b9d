// Stand-in for the QQ SDK's QQToken (com.tencent.connect.auth): no QQ login, so it stays empty.
package com.tencent.connect.auth;

public class QQToken {
}
