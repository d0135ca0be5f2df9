/*
 * Empty interface with no constants or methods of its own.
 */
package com.belviza.infinitemovies.network.api;

interface BaseParams {
}
