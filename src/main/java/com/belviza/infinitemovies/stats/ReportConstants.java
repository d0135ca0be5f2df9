package com.belviza.infinitemovies.stats;

/**
 * The player names the stats constants (PLAYER_MODE, PLAYER_FLAG, ERROR_CODE_*) under this name,
 * while the player also imports util.AppConstants; the constants themselves stand in
 * {@link AppConstants} of this package.
 */
public class ReportConstants extends AppConstants {
}
