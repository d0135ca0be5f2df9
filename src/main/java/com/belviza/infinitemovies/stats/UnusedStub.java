/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belviza.infinitemovies.stats;

class UnusedStub {
}
