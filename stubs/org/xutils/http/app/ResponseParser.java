// Stand-in for the outside library xUtils 3 (org.xutils), written for this project.
package org.xutils.http.app;

import java.lang.reflect.Type;

/** 把服务端返回的文本解析为实体. */
public interface ResponseParser {
    Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable;
}
