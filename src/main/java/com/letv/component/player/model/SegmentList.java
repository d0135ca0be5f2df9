/*
 * An ArrayList of Segment objects that adds no behaviour of its own.
 */
package com.letv.component.player.model;

import java.util.ArrayList;

public class SegmentList extends ArrayList<Segment> {
}
