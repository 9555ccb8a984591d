/*
 * Non-final class with no declared members, so subclasses may extend it.
 */
package com.criteo.publisher.b;

public class i
{
}
