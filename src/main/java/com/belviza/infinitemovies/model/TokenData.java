/*
 * Holds the token string read from a response; it is null until setToken stores a value.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * 
 * @Description: Token
 */
public class TokenData implements LetvResponse{

	
	private static final long serialVersionUID = 1L;
	private String token;
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}	
}
