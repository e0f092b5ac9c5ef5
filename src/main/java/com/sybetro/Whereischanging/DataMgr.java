/*
 * Holds the sound setting, cleared level and shown select page, loading them from a private file
 * on construction. SaveData writes a marker int then the three values in the same order LoadData
 * reads them.
 */
package com.sybetro.Whereischanging;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DataMgr
{
	boolean m_bSound = true;
	int m_iClearLevel = 0;
	int m_iCurShowStageSelect = 0;
	
	public DataMgr()
	{
		LoadData();
	}
	
	public void LoadData()
	{
		try (FileInputStream fi = GameActivity.s_pGameActivity.openFileInput("SaveData.dat"))
		{
			ObjectInputStream oi = new ObjectInputStream(fi);
		
			// A missing file, read error or marker other than 1 leaves the field defaults.
			int iFirst = oi.readInt();
			if(iFirst == 1)
			{
				m_bSound = oi.readBoolean();
				m_iClearLevel = oi.readInt();
				m_iCurShowStageSelect = oi.readInt();
			}
			
			oi.close();
		}
		catch(Exception e)
		{
		}
	}
	
	public void SaveData()
	{
		try
		{
			FileOutputStream fo = GameActivity.s_pGameActivity.openFileOutput("SaveData.dat", Context.MODE_PRIVATE);
			ObjectOutputStream oo = new ObjectOutputStream(fo);
			
			// Field order here must match LoadData's read order.
			oo.writeInt(1); // format marker
			oo.writeBoolean(m_bSound); //1
			oo.writeInt(m_iClearLevel); //2
			oo.writeInt(m_iCurShowStageSelect); //3
			
			oo.close();
			fo.close();
		}
		catch(Exception e)
		{
		}
	}
}
