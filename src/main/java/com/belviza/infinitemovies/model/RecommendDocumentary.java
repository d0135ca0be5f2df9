/*
 * Subclasses RecommendBase with no added fields or methods, only its own serialVersionUID.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class RecommendDocumentary extends RecommendBase implements LetvResponse{

    private static final long serialVersionUID = 51240879036690387L;

}
