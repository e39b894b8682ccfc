/*
 * Parses a login reply. On type 1, the result object becomes a TechnicianReturnMsg, is set as the
 * shared instance and, if enabled, the whole response is cached. Any other type clears the cache
 * by saving null.
 */
package com.telletec.comment.responsepaser;

import com.telletec.comment.entity.TechnicianReturnMsg;
import com.telletec.comment.util.JackJsonUtils;

import org.json.JSONObject;

public class LoginParser extends BasePaser {

	/**
	 * True by default. The two-argument parseobj sets it, and the value stays for later calls on
	 * this parser.
	 */
	private boolean saveCache = true;
	
	private TechnicianReturnMsg entity=new TechnicianReturnMsg();
	
	
	@Override
	public void parseobj(JSONObject response) {
		if (response != null) {
			super.parseobj(response);
			try {
				if (getResultCode()==1) {
					JSONObject responseData = getResultobjData();
					// responseData is null when result was absent. The exception that follows is
					// caught and marks the parse unsuccessful.
					entity=JackJsonUtils.fromJson(responseData.toString(), TechnicianReturnMsg.class);
					resultSuccess=true;
					TechnicianReturnMsg.setInstance(entity);
					if (saveCache) {
						TechnicianReturnMsg.SaveCache(response.toString());
					}
				}else{
					// Runs for any type other than 1, including a base parse that failed and left
					// resultCode at 0.
					TechnicianReturnMsg.SaveCache(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultSuccess=false;
			}
		}
	}

	public void parseobj(JSONObject response, boolean saveCache) {
		this.saveCache = saveCache;
		parseobj(response);
	}

	/**
	 * Falls back to an empty object when JSON mapping produced null.
	 */
	public TechnicianReturnMsg getTechnician() {
		if (entity == null) {
			entity = new TechnicianReturnMsg();
		}
		return entity;
	}
	
}
