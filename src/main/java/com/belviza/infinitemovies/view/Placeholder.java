/*
 * Package-private class with no members and no behavior.
 */
package com.belviza.infinitemovies.view;

class Placeholder {
}
