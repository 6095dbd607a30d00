/*
 * Holds one profile record: ptclId, profileId, name, description, intfId and an optional list of
 * ProfileParamsModel entries, with plain getters and setters and no checks on any value.
 */
package epcs.config.admin;

import java.util.List;

//model class
public class ProfileModel {

	//variables members of class
	private int ptclId;
	private int profileId;
	private String profileName;
	private String profileDesc;
	private int intfId;
	
	/**
	 * Stays null after the five-argument constructor until setPpmList is called, so code that
	 * calls getPpmList must allow for null.
	 */
	private List<ProfileParamsModel> ppmList;
	



	//constructor to initialize values
	public ProfileModel(int ptclId, int profileId, String profileName, String profileDesc, int intfId, List<ProfileParamsModel> ppmList)
	{		this.ptclId = ptclId;
			this.profileId = profileId;
			this.profileName = profileName;
			this.profileDesc = profileDesc;
			this.intfId = intfId;
			
			// Keeps the caller's list itself, not a copy, so later changes to that list show
			// through here.
			this.ppmList = ppmList;
			
	}

	//overload of constructor - sometimes there is no ppm
	public ProfileModel(int ptclId, int profileId, String profileName, String profileDesc, int intfId)
	{		this.ptclId = ptclId;
			// This constructor leaves ppmList null.
			this.profileId = profileId;
			this.profileName = profileName;
			this.profileDesc = profileDesc;
			this.intfId = intfId;
			
	
	}


	/**
	 * Returns the stored list reference, or null if none was set.
	 */
	public List<ProfileParamsModel> getPpmList() {
		return ppmList;
	}

	public void setPpmList(List<ProfileParamsModel> ppmList) {
		this.ppmList = ppmList;
	}

	//getters and setters
	public int getPtclId() {
		return ptclId;
	}

	public void setPtclId(int ptclId) {
		this.ptclId = ptclId;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getProfileDesc() {
		return profileDesc;
	}

	public void setProfileDesc(String profileDesc) {
		this.profileDesc = profileDesc;
	}

	public int getIntfId() {
		return intfId;
	}

	public void setIntfId(int intfId) {
		this.intfId = intfId;
	}



	

}
