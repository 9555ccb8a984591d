package com.criteo.publisher.b;

public interface k_2 {
    /**
     * l_2 calls this only with a non-null user-agent string.
     */
    void a(String ua);
}
