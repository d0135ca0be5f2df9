/*
 * Subclasses RecommendBase with no added fields or methods, only its own serialVersionUID.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class RecommendMusic extends RecommendBase implements LetvResponse{

    private static final long serialVersionUID = -6809477236978494341L;

}
