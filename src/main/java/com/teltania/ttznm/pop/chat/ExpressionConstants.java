/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.teltania.ttznm.pop.chat;

public class ExpressionConstants {
}
