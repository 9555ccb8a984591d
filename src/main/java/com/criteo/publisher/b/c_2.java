package com.criteo.publisher.b;

public interface c_2 {
    /**
     * Takes a new timeout value; its unit is defined by implementers.
     */
    void a(int newTimeout);
}
