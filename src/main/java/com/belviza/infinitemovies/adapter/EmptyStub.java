/*
 * Declares a second package-private class that has no fields or methods.
 */
package com.belviza.infinitemovies.adapter;

class EmptyStub {
}
