package com.belviza.infinitemovies.model;

public abstract class ItemTextProvider {
}
