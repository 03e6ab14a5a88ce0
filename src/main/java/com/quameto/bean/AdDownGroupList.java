/*
 * Holds one public list of group entries of type AdDownloadShequParent.GrouplistEntity.
 */
package com.quameto.bean;

import java.util.List;

public class AdDownGroupList {
	
	public List<AdDownloadShequParent.GrouplistEntity> grouplist;
	
	
}
