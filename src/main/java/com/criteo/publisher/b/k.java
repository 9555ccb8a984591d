package com.criteo.publisher.b;

public interface k {
    /**
     * l calls this only with a non-null user-agent string.
     */
    void a(String ua);
}
