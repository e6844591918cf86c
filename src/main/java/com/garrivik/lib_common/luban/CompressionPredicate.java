package com.garrivik.lib_common.luban;

/**
 * 断言过滤接口
 */

public interface CompressionPredicate {

    /**
     * 是否压缩
     *
     * @param path The path of the file
     * @return Returns {@code true} requires compression, in turn
     */
    boolean apply(String path);
}
