/*
 * Declares an empty package-private class with no members.
 */
package com.belviza.infinitemovies.adapter;

class LiveChannelAdapterStub {

}
