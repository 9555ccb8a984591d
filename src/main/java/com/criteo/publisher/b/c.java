/*
 * Callback through which a new integer timeout is reported to implementers.
 */
package com.criteo.publisher.b;

public interface c {
    void a(int newTimeout);
}
