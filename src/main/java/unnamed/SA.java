/*
 * Saves and restores the game state of a smrCanvas as one record in the MIDP record store named
 * "temp", packing each value into fixed offsets of a 750-byte array. save() reads the canvas
 * fields into the buffer and then replaces any existing record. load() fetches the first
 * enumerated record and writes the values back into the canvas: most of it only when canvas.RMSNUM
 * is true, and the role and npc block only when the saved ACTION bit is set. hasSave(), save() and
 * load() each open the store into the shared recordStore field, and close() closes whatever that
 * field holds, so each caller closes before the next open or delete. Values wider than a byte are
 * split across separate regions of the array rather than kept in adjacent bytes.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SA {

	/**
	 * Set by hasSave(), save() and load() each time they open the store. close() acts on whatever
	 * this last held, and the field is never reset to null after closing.
	 */
	RecordStore recordStore = null;
	/**
	 * Scratch buffer: save() fills a fresh 750-byte array, and load() replaces it with the stored
	 * record. Both set it to null when they finish normally.
	 */
	byte[] tempdata;
	smrCanvas canvas;
	int tempbe;
	int sIndex;
	 public SA(smrCanvas canvas)
     {
		this.canvas=canvas;
     }
	/**
	 * Opening with create set to true makes an empty "temp" store if none exists, so this check
	 * also leaves a store behind. It returns true only when at least one record exists, and false
	 * when a RecordStoreException is thrown.
	 */
	public boolean hasSave() {
		boolean ishas=false;
		try 
         {
			 recordStore = RecordStore.openRecordStore("temp", true);
			RecordEnumeration ee = recordStore.enumerateRecords(null, null, false);
			if(ee.hasNextElement())
				ishas=true;
			else
				ishas=false;
			// Closing here lets save() delete the store right after this returns, since
			// deleteRecordStore refuses a store that is still open.
			close();
         }
		catch (RecordStoreException re) {
			System.out.println("re");
		}
		return ishas;
	}
	/**
	 * Serialises the canvas state into one 750-byte record. The byte offsets here must match load()
	 * exactly.
	 */
	public void save() 
	{//存档总数据
		// 750 bytes covers the highest offsets written, the third house column at 710..729.
		tempdata=new byte[750];
		int value;
		  try 
		  {
			  // DEMO is cleared before the flag byte is built, so its bit (value 4) in byte 560 is
			  // always written as 0, and canvas.DEMO stays false after saving.
			  canvas.DEMO=false;
			  // Flag byte: RMS adds 2 and ACTION adds 1, so both true gives 3. load() reads bit 1
			  // for RMS and bit 0 for ACTION.
			  tempdata[560]=(byte)((canvas.DEMO?4:0)+(canvas.RMS?2:0)+(canvas.ACTION?1:0));
			  // Single-byte fields keep only their low 8 bits, and load() masks them back to
			  // 0..255, so a value above 255 or below 0 does not survive a save and load.
			  tempdata[0]=(byte)(canvas.roleChoose & 0xff);
			  tempdata[1]=(byte)(canvas.year & 0xff);
			  tempdata[2]=(byte)(canvas.month& 0xff);
			  tempdata[3]=(byte)(canvas.day& 0xff);
			  tempdata[709]=(byte)(canvas.sound & 0xff);
			  //国家数据，每个值拆成三个字节分别存放
			  for (int i = 0; i < 3; i++) 
			  {
	              for (int j = 0; j < 4; j++)
	              {
	                  // A null country writes nothing, so its 21 bytes stay 0. load() also
	                  // skips null entries, so the slots line up only if the same entries are null
	                  // then.
	                  if(canvas.contry[i][j]!=null){
	                  	// Field k of country (i,j) sits at offset i*28+j*7+k within each 84-byte
	                  	// region: high bytes from 4, middle bytes from 88, low bytes from 172.
	                  	// Example: money (k=2) of country (1,2) has offset 44, so 0x012345 puts
	                  	// 0x01 at 48, 0x23 at 132 and 0x45 at 216.
	                  	for(int k=0;k<7;k++)
	                  	{
	                  		if(k==0)
	                  		{
	                  			value=canvas.contry[i][j].person;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  		else if(k==1)
	                  		{
	                  			value=canvas.contry[i][j].food;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  		else if(k==2)
	                  		{
	                  			value=canvas.contry[i][j].money;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
			                  	// This prints the money value rebuilt from the three bytes just
			                  	// written, using the same formula as load(). It matches value only
			                  	// when value fits in 0..0xFFFFFF.
			                  	System.out.println(((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff));
	                  		}
	                  		else if(k==3)
	                  		{
	                  			value=canvas.contry[i][j].strength;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  		else if(k==4)
	                  		{
	                  			value=canvas.contry[i][j].fightStr;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  		else if(k==5)
	                  		{
	                  			value=canvas.contry[i][j].workStr;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  		else if(k==6)
	                  		{
	                  			value=canvas.contry[i][j].num;
	                  			tempdata[4+i*28+j*7+k]=(byte)(value>>16 & 0xff);
			                  	tempdata[88+i*28+j*7+k]=(byte)(value>>8 & 0xff);
			                  	tempdata[172+i*28+j*7+k]=(byte)(value & 0xff);
	                  		}
	                  	}
	              
	                 }
	                  
                  
	              }
	          }
			  for (int i = 0; i < 3; i++) {
		              for (int j = 0; j < 4; j++) 
		              {
		            	  // Relation values fill 256..267, just after the last low-byte slot of
		            	  // the country data at 255.
		            	  tempdata[256+i*4+j]=(byte)(canvas.neglect[i][j]&0xff);
			          }
			   }
			  tempdata[268]=(byte)(canvas.pforIndex & 0xff);
			  tempdata[269]=(byte)(canvas.townIndex & 0xff);
              //搜索数据
			  for(int i=0;i<8;i++)
			  {
				  // Two 8-entry lists, stored at 270..277 and 280..287.
				  tempdata[270+i]=(byte)(canvas.searchCnum[i]&0xff);
				  tempdata[280+i]=(byte)(canvas.searchPnum[i]&0xff);
			  }
			  //建筑数据
			  for (int i = 0; i < 3; i++) {
				  for (int j = 0; j < 4; j++) 
				  {
					  for(int k=0;k<12;k++)
					  {
						  // Each of the 12 (i,j) pairs takes 12 bytes, which fills 290..433.
						  tempdata[290+i*48+j*12+k]=(byte)(canvas.buildSpace[i][j][k]&0xff);
					  }
			          
				  }
			  }
			//谋士武将数据
			  for (int i = 0; i < 3; i++) {
				  for (int j = 0; j < 20; j++) 
				  {
					  // officerB fills 435..494; officerS below fills 500..553.
					  tempdata[435+i*20+j]=(byte)(canvas.officerB[i][j] & 0xff);
				  }
			  }
			  for (int i = 0; i < 9; i++) {
				  for (int j = 0; j < 6; j++) 
				  {
					  tempdata[500+i*6+j]=(byte)(canvas.officerS[i][j] & 0xff);
				  }
			  }
			  tempdata[561]=(byte)(canvas.person & 0xff);
			  tempdata[562]=(byte)(canvas.town & 0xff);
			  // Map coordinates are 16-bit: high byte in 563..568, low byte in 680..685. Example:
			  // mapNX=300 stores 1 at 563 and 44 at 680, and load() rebuilds 1*256+44=300. The
			  // rebuilt value is always in 0..65535.
			  tempdata[563]=(byte)(canvas.mapNX>>8 & 0xff);
			  tempdata[680]=(byte)(canvas.mapNX & 0xff);
			  tempdata[564]=(byte)(canvas.mapNY>>8 & 0xff);
			  tempdata[681]=(byte)(canvas.mapNY & 0xff);
			  tempdata[565]=(byte)(canvas.mapRX>>8 & 0xff);
			  tempdata[682]=(byte)(canvas.mapRX & 0xff);
			  tempdata[566]=(byte)(canvas.mapRY>>8 & 0xff);
			  tempdata[683]=(byte)(canvas.mapRY & 0xff);
			  tempdata[567]=(byte)(canvas.map.mapX>>8 & 0xff);
			  tempdata[684]=(byte)(canvas.map.mapX & 0xff);
			  tempdata[568]=(byte)(canvas.map.mapY>>8 & 0xff);
			  tempdata[685]=(byte)(canvas.map.mapY & 0xff);
			  // This block is written only while ACTION is true. Otherwise its bytes stay 0, and
			  // load() skips them because the saved ACTION bit is then 0.
			  if(canvas.ACTION)
			  {
				  //城镇和百姓数据
				  for(int i=0;i<20;i++)
				  {
					  tempdata[570+i]=(byte)(canvas.houseNum[i][0] & 0xff);
					  tempdata[590+i]=(byte)(canvas.houseNum[i][1] & 0xff);
					  // The third column goes to 710..729, past the sound byte at 709, which is
					  // why the buffer runs beyond 710 bytes.
					  tempdata[710+i]=(byte)(canvas.houseNum[i][2] & 0xff);
				  }
				  // Role and npc values are 24-bit: high byte in 611..617, and middle and low
				  // bytes paired in 686..699.
				  tempdata[611]=(byte)(canvas.role.money>>16 & 0xff);
				  tempdata[686]=(byte)(canvas.role.money>>8 & 0xff);
				  tempdata[687]=(byte)(canvas.role.money & 0xff);
				  tempdata[612]=(byte)(canvas.role.fightStr>>16 & 0xff);
				  tempdata[688]=(byte)(canvas.role.fightStr>>8 & 0xff);
				  tempdata[689]=(byte)(canvas.role.fightStr & 0xff);
				  tempdata[613]=(byte)(canvas.role.workStr>>16 & 0xff);
				  tempdata[690]=(byte)(canvas.role.workStr>>8 & 0xff);
				  tempdata[691]=(byte)(canvas.role.workStr & 0xff);
				  tempdata[614]=(byte)(canvas.role.savings>>16 & 0xff);
				  tempdata[692]=(byte)(canvas.role.savings>>8 & 0xff);
				  tempdata[693]=(byte)(canvas.role.savings & 0xff);
				  tempdata[615]=(byte)(canvas.npc.money>>16 & 0xff);
				  tempdata[694]=(byte)(canvas.npc.money>>8 & 0xff);
				  tempdata[695]=(byte)(canvas.npc.money & 0xff);
				  tempdata[616]=(byte)(canvas.npc.fightStr>>16 & 0xff);
				  tempdata[696]=(byte)(canvas.npc.fightStr>>8 & 0xff);
				  tempdata[697]=(byte)(canvas.npc.fightStr & 0xff);
				  tempdata[617]=(byte)(canvas.npc.workStr>>16 & 0xff);
				  tempdata[698]=(byte)(canvas.npc.workStr>>8 & 0xff);
				  tempdata[699]=(byte)(canvas.npc.workStr & 0xff);
				  // npc.savings keeps 24 bits like the other money fields: its low byte at 618, its
				  // high and middle bytes at 704 and 705.
				  tempdata[704]=(byte)(canvas.npc.savings>>16 & 0xff);
				  tempdata[705]=(byte)(canvas.npc.savings>>8 & 0xff);
				  tempdata[618]=(byte)(canvas.npc.savings & 0xff);
				  // Positions are split into two bytes like the map coordinates; wait states take
				  // one byte each.
				  tempdata[619]=(byte)(canvas.role.roleX>>8 & 0xff);
				  tempdata[700]=(byte)(canvas.role.roleX & 0xff);
				  tempdata[620]=(byte)(canvas.role.roleY>>8 & 0xff);
				  tempdata[701]=(byte)(canvas.role.roleY & 0xff);
				  tempdata[621]=(byte)(canvas.role.waitState & 0xff);
				  tempdata[622]=(byte)(canvas.npc.roleX>>8 & 0xff);
				  tempdata[702]=(byte)(canvas.npc.roleX & 0xff);
				  tempdata[623]=(byte)(canvas.npc.roleY>>8 & 0xff);
				  tempdata[703]=(byte)(canvas.npc.roleY & 0xff);
				  tempdata[624]=(byte)(canvas.npc.waitState & 0xff);
				  //队伍数据
				  for(int i=0;i<4;i++)
				  {
					  // officerNum fills 625..628; kitNum's two columns below fill 630..652 and
					  // 655..677.
					  tempdata[625+i]=(byte)(canvas.officerNum[i] & 0xff);
				  }
				  //道具数据
				  for(int i=0;i<23;i++)
				  {
					  tempdata[630+i]=(byte)(canvas.kitNum[i][0] & 0xff);
					  tempdata[655+i]=(byte)(canvas.kitNum[i][1] & 0xff);
				  }
			  }
			  
			  // The store is deleted and recreated when a record already exists, so it always
			  // holds at most one record. load() reads whichever record is enumerated first.
			  if(hasSave())
			  {
				  delete();
				  recordStore =RecordStore.openRecordStore("temp", true);
  				  recordStore.addRecord(tempdata, 0, tempdata.length);
  				  close();
			  }
			  else
			  {
				  // Reached when no record exists. hasSave() has just created the empty store and
				  // closed it, so this reopens that store and adds the only record.
				  recordStore =RecordStore.openRecordStore("temp", true);
				  recordStore.addRecord(tempdata, 0, tempdata.length);
 				  close(); 
			  }
			  tempdata =null;
               
		   }
           catch (NullPointerException ex)
           {
           	// Every canvas read comes before the store is opened, so a null canvas member ends the
           	// save here with no record written.
           	System.out.println("cun");
           }
		   catch (RecordStoreException re) 
		   {
				System.out.println("cun");
				// Closes whichever store the failing call had open.
				close();
		   }
		  
	}
	
	/**
	 * Restores the canvas from the first enumerated record. The flag byte and sound are applied
	 * first; the rest needs canvas.RMSNUM to be true, and the role and npc block also needs the
	 * saved ACTION bit.
	 */
	public void load() 
	{
		try 
        {
			recordStore = RecordStore.openRecordStore("temp", true);
			// This array is replaced by getRecord below, which returns a copy of the record sized
			// to what was stored.
			tempdata = new byte[710];
			RecordEnumeration rs = recordStore.enumerateRecords(null, null, false);
			System.out.println(rs ==null);
			// With no records, nextRecordId throws a RecordStoreException subclass. That lands in
			// the catch below, which closes the store, and nothing is restored.
			int recordId =rs.nextRecordId();
			tempdata = recordStore.getRecord(recordId);
 			// Bit 1 is the RMS flag written by save(). When it is clear, RMS and roleChoose keep
 			// their current values, so this step can only switch RMS on.
 			if (((tempdata[560]>>1)&1)==1) {
                canvas.RMS=((tempdata[560]>>1)&1)==1;
                System.out.println("RMS="+canvas.RMS);
                smrCanvas.roleChoose=tempdata[0] & 0xff;
			}
			// Sound is restored from every record, whatever the flags or RMSNUM.
			canvas.sound=tempdata[709] & 0xff;
			
			// RMSNUM is only read here. When it is false, only the flag-dependent fields and sound
			// above are applied.
			if (canvas.RMSNUM) 
		   {
				System.out.println("nc.RMSNUM ------in");
			   smrCanvas.year=tempdata[1] & 0xff;
			   smrCanvas.month=tempdata[2] & 0xff;
			   smrCanvas.day=tempdata[3]& 0xff;
			   canvas.pforIndex=tempdata[268]& 0xff;
			   canvas.townIndex=tempdata[269]& 0xff;
			    for (int i = 0; i < 3; i++) 
	            {
		              for (int j = 0; j < 4; j++) 
		              {
		                  // Only non-null countries are filled, at the same offsets save() used.
		                  if(canvas.contry[i][j]!=null){
		                  	for(int k=0;k<7;k++)
		                  	{
		                  		
		                  		if(k==0)
		                  		{
		                  			// This is the reverse of the three-plane split in save(). Each
		                  			// byte is masked, so the result is always in 0..0xFFFFFF, and
		                  			// a saved negative value reads back as positive.
		                  			canvas.contry[i][j].person=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  	
		                  		}
		                  		else if(k==1)
		                  		{
		                  			
				                  	canvas.contry[i][j].food=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  
		                  		}
		                  		else if(k==2)
		                  		{
		                  			
				                  	canvas.contry[i][j].money=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  		
		                  		}
		                  		else if(k==3)
		                  		{
		                  			
				                  	canvas.contry[i][j].strength=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  	
		                  		}
		                  		else if(k==4)
		                  		{
		                  			
			                  		canvas.contry[i][j].fightStr=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  	
		                  		}
		                  		else if(k==5)
		                  		{
		                  			
				                  	canvas.contry[i][j].workStr=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  	
		                  		}
		                  		else if(k==6)
		                  		{
		                  			
			                  		canvas.contry[i][j].num=((tempdata[4+i*28+j*7+k]<<16)&0xff0000)+((tempdata[88+i*28+j*7+k]<<8)&0xff00)+(tempdata[172+i*28+j*7+k]&0xff);
				                  	
		                  		}
		                  	}
		              
		                 }
		                  
                      
		              }
	            }
			    //武将数据
			    for (int i = 0; i < 9; i++) {
					  for (int j = 0; j < 6; j++) 
					  {
						  canvas.officerS[i][j]=tempdata[500+i*6+j]& 0xff;
					  }
				  }
			    //谋士数据
			    for (int i = 0; i < 3; i++) {
					  for (int j = 0; j < 20; j++) 
					  {
						  canvas.officerB[i][j]=tempdata[435+i*20+j]& 0xff;
					  }
				  }
			    //建筑数据
			    for (int i = 0; i < 3; i++) {
					  for (int j = 0; j < 4; j++) 
					  {
						  for(int k=0;k<12;k++)
						  {
							  canvas.buildSpace[i][j][k]=tempdata[290+i*48+j*12+k]&0xff;
						  }
				          
					  }
				  }
			    //搜索数据
			    for(int i=0;i<8;i++)
				  {
					  canvas.searchCnum[i]=tempdata[270+i]&0xff;
					  canvas.searchPnum[i]=tempdata[280+i]&0xff;
				  }
			    //势力关系数据
			    for (int i = 0; i < 3; i++) {
		              for (int j = 0; j < 4; j++) 
		              {
		            	  canvas.neglect[i][j]=tempdata[256+i*4+j]&0xff;
			          }
		      }
			    canvas.person=tempdata[561]&0xff;
			    canvas.town=tempdata[562]&0xff;
				// mapNX..mapRY are assigned through the class name, so they are static fields of
				// smrCanvas.
				smrCanvas.mapNX=((tempdata[563]<<8)&0xff00)+(tempdata[680]&0xff);
				smrCanvas.mapNY=((tempdata[564]<<8)&0xff00)+(tempdata[681]&0xff);
				smrCanvas.mapRX=((tempdata[565]<<8)&0xff00)+(tempdata[682]&0xff);
				smrCanvas.mapRY=((tempdata[566]<<8)&0xff00)+(tempdata[683]&0xff);
				canvas.map.mapX=((tempdata[567]<<8)&0xff00)+(tempdata[684]&0xff);
				canvas.map.mapY=((tempdata[568]<<8)&0xff00)+(tempdata[685]&0xff);
				 // This tests the saved ACTION bit, the one under which save() wrote this block.
				 if((tempdata[560]&1)==1)
				 {
					  //城镇和百姓数据
					  for(int i=0;i<20;i++)
					  {
						  canvas.houseNum[i][0]=tempdata[570+i] & 0xff;
						  canvas.houseNum[i][1]=tempdata[590+i] & 0xff;
						  canvas.houseNum[i][2]=tempdata[710+i] & 0xff;
					  }
					  // Each value is rebuilt from its high byte at 611..617 and its middle and
					  // low bytes at 686..699, mirroring save().
					  canvas.role.money=((tempdata[611]<<16)&0xff0000)+((tempdata[686]<<8)&0xff00)+((tempdata[687])&0xff);
					  canvas.role.fightStr=((tempdata[612]<<16)&0xff0000)+((tempdata[688]<<8)&0xff00)+((tempdata[689])&0xff);
					  canvas.role.workStr=((tempdata[613]<<16)&0xff0000)+((tempdata[690]<<8)&0xff00)+((tempdata[691])&0xff);
					  canvas.role.savings=((tempdata[614]<<16)&0xff0000)+((tempdata[692]<<8)&0xff00)+((tempdata[693])&0xff);
					  canvas.npc.money=((tempdata[615]<<16)&0xff0000)+((tempdata[694]<<8)&0xff00)+((tempdata[695])&0xff);
					  canvas.npc.fightStr=((tempdata[616]<<16)&0xff0000)+((tempdata[696]<<8)&0xff00)+((tempdata[697])&0xff);
					  canvas.npc.workStr=((tempdata[617]<<16)&0xff0000)+((tempdata[698]<<8)&0xff00)+((tempdata[699])&0xff);
                      canvas.npc.savings=((tempdata[704]<<16)&0xff0000)+((tempdata[705]<<8)&0xff00)+(tempdata[618] & 0xff);
					  // Positions come back in 0..65535, so a coordinate saved as -1 (0xFF in both
					  // bytes) returns as 65535.
					  canvas.role.roleX=((tempdata[619]<<8)&0xff00)+(tempdata[700] & 0xff);
					  canvas.role.roleY=((tempdata[620]<<8)&0xff00)+(tempdata[701] & 0xff);
					  canvas.role.waitState=tempdata[621] & 0xff;
					  canvas.npc.roleX=((tempdata[622]<<8)&0xff00)+(tempdata[702] & 0xff);
					  canvas.npc.roleY=((tempdata[623]<<8)&0xff00)+(tempdata[703] & 0xff);
					  canvas.npc.waitState=tempdata[624] & 0xff;
					  //队伍数据
					  for(int i=0;i<4;i++)
					  {
						  canvas.officerNum[i]=tempdata[625+i] & 0xff;
					  }
					  //道具数据
					  for(int i=0;i<23;i++)
					  {
						  canvas.kitNum[i][0]=tempdata[630+i] & 0xff;
						  canvas.kitNum[i][1]=tempdata[655+i] & 0xff;
					  }
				 }
 				
 				// ACTION is restored last; the block above already went by the saved bit.
 				canvas.ACTION=(tempdata[560]&1)==1;
				System.out.println("nc.RMSNUM ------out");
	        }
			// The buffer is dropped and the store closed at the end of a load that throws nothing.
			tempdata =null;
			close();
			
        } 
		catch (RecordStoreException re) {
			System.out.println("re错误");
			close();
		}

	}

	/**
	 * Removes the whole "temp" store, not just its record. This fails if the store is still open,
	 * and the failure is only printed. The next hasSave() call recreates an empty store.
	 */
	public  void delete() 
	{
		try {
	           RecordStore.deleteRecordStore("temp");
			} 
		catch (RecordStoreException e) {
				System.err.println(e.getMessage());
		}
	}
	/**
	 * Closes the store last opened through recordStore. The field keeps its reference, and any
	 * RecordStoreException, such as one from closing an already closed store, is ignored.
	 */
	public void close() {
		try 
		{
			if (recordStore != null)
				recordStore.closeRecordStore();
		}
		catch (RecordStoreException re) {
		}

	}
}
