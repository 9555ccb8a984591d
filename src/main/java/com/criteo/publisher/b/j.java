/*
 * Final class with no declared members and no state.
 */
package com.criteo.publisher.b;

public final class j
{
}
