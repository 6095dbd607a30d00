/*
 * Holds one parameter value of a profile; lists of these fill ProfileModel's ppmList.
 */
package epcs.config.admin;

public class ProfileParamsModel {
	private int profileId;
	private int configParamId;
	/**
	 * Kept as a String whatever the parameter's type; nothing here parses it.
	 */
	private String paramValue;
	public ProfileParamsModel(int profileId, int configParamId, String paramValue) {
		super();
		this.profileId = profileId;
		this.configParamId = configParamId;
		this.paramValue = paramValue;
	}
	public int getProfileId() {
		return profileId;
	}
	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
	public int getConfigParamId() {
		return configParamId;
	}
	public void setConfigParamId(int configParamId) {
		this.configParamId = configParamId;
	}
	public String getParamValue() {
		return paramValue;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

}
