/*
 * Uses the base array parse unchanged, keeping type, msg and any result array.
 */
package com.telletec.comment.responsepaser;

import org.json.JSONObject;

public class UpLoadParser extends BasePaser {

	@Override
	public void parseobj_array(JSONObject response) {
		super.parseobj_array(response);
	}


}
