/*
 * Renders a DataObject tree as fixed-width text lines driven by a LineWriterConfig. write walks
 * the configured record sets and record-name entries, loopParserRecordInfo turns each record name
 * into one line per RecordInfo, and procRecordInfo fills that line column by column from dotted
 * field names. Nested DataObjects are followed by recursiveDao, and a List value turns one line
 * into several through processList, which repeats the already written leading columns before each
 * further element. Every value passes through formatField, which pads or cuts it to a byte width
 * in the chosen encoding.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.util.EncodingType;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.validator.GenericValidator;

public class LineWriter {
	LineWriterConfig configFile;
	
	public LineWriter(LineWriterConfig configFile){
		this.configFile = configFile;
	}

	public LineWriterConfig getLineWriterConfig(){
		return configFile;
	}
	
	/**
	 * Appends to and returns the caller's buffer; each record-name entry is built in its own
	 * buffer first and then appended whole, in configured order.
	 */
	public StringBuffer write(DataObject dao,Class clazz,EncodingType encoding,StringBuffer sb) throws TransformerException, UnsupportedEncodingException{
		List<String> recordSetNames = configFile.getRecordSetName();
		
		for(String id : recordSetNames){
			// An entry may be a record name or a List of entries nested to any depth, which
			// loopParserRecordInfo flattens.
			for(Object rd : configFile.getRecordNameList(id)){
				StringBuffer mainSb = new StringBuffer();// 每個record-set達成資料
				
				loopParserRecordInfo(rd, dao, mainSb, encoding.getValue());
				
				sb.append(mainSb);
			}
		}
		
		return sb;
	}
		
	/**
	 * Each RecordInfo of a record name ends with CRLF; entries that are neither String nor List
	 * produce no output.
	 */
	private void loopParserRecordInfo(Object rd,DataObject dao,StringBuffer sb,String encoding) throws TransformerException, UnsupportedEncodingException{
		if(rd instanceof String){
			List<RecordInfo> lfList = configFile.getRecordFormat((String)rd); // 根據傳入的 record-name 去抓 log-format											
			for(RecordInfo ri : lfList){
				List<ColumnFormat> columnFormats  = ri.getColumnFormatList();
				
				StringBuffer subSb = new StringBuffer(); // 同屬於 一條 record-info 之 data
				
				procRecordInfo((String)rd, dao, subSb, encoding,columnFormats);
								
				sb.append(subSb + "\r\n");
			}
		}else if(rd instanceof List){
			List subList = (List)rd;
			for(Object subRd : subList){
				StringBuffer subSb = new StringBuffer();
				
				loopParserRecordInfo(subRd, dao, subSb, encoding);
				
				sb.append(subSb);
			}
		}
	}
	
	private void procRecordInfo(String rd,DataObject dao,StringBuffer subSb,String encoding,List<ColumnFormat> columnFormats) throws UnsupportedEncodingException{
		
		// Columns are read from the record's own DataObject when the root holds one under the
		// record name, otherwise from the root itself.
		if((DataObject)dao.getValue(rd) != null){
			dao = (DataObject)dao.getValue(rd);
		}		
		
		boolean isList = false;
		String prefix="";
		String listKey ="";
		String doneListKey = null;
		
		// Each column is resolved by its first dotted segment: missing gives the header prefix or
		// blanks at the column width, a DataObject is followed deeper, a List ends the loop, and
		// anything else is printed with toString.
		for(ColumnFormat cf : columnFormats){
			String[] key = cf.getFieldName().split("\\.");
				
			int times=0;
			
			if(dao.getValue(key[times]) == null){
				if (!GenericValidator.isBlankOrNull(cf.getHeaderPrefix())) {
					subSb.append(formatField(cf.getHeaderPrefix(), cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
				}else{
					subSb.append(formatField("", cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
				}
				continue;

			}
			
			if(dao.getValue(key[times]) instanceof DataObject){//判斷是否需要遞迴
				String nestedListKey = findNestedListKey(key, (DataObject)dao.getValue(key[times]));
				// For columns a.items.x and a.items.y, the first makes recursiveDao emit every
				// a.items. column for each element, so the second finds the same list key and is
				// skipped.
				if(nestedListKey != null && nestedListKey.equals(doneListKey))
					continue;
				recursiveDao(key, times+1 , ((DataObject)(dao.getValue(key[times]))), subSb, encoding, cf, columnFormats); //遞迴至最後一層取出value
				if(nestedListKey != null)
					doneListKey = nestedListKey;
				continue;
			}

			if(dao.getValue(key[times]) instanceof List){ //如果欄位內容為list的話
				// Later columns are left to processList, which writes only those named under the
				// list key; the text built so far becomes the prefix repeated on each further
				// element line.
				isList = true;
				prefix = subSb.toString();
				listKey = key[times];
				break;
			}
			
			subSb.append(formatField(dao.getValue(key[times]).toString(), cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
			
		}

		int times=0;			
		if(isList)
			subSb.append(processList((List<Object>) dao.getValue(listKey), listKey, prefix, columnFormats, encoding, times+1));
	}
	
	/**
	 * Returns the first dotted path of two or more segments whose value is a List, or null once
	 * the path reaches a non-DataObject; for a.items.x with a list under a.items it returns
	 * "a.items".
	 */
	private String findNestedListKey(String[] key, DataObject dao){
		StringBuffer path = new StringBuffer(key[0]);
		Object value = dao;
		for(int i = 1; i < key.length && value instanceof DataObject; i++){
			path.append("."+key[i]);
			value = ((DataObject)value).getValue(path.toString());
			if(value instanceof List)
				return path.toString();
		}
		return null;
	}
	
	/**
	 * Each element gets one line of the matching columns, with CRLF between lines but none after
	 * the last. times is how many segments after the first are joined into the lookup key, so with
	 * listKey item and times 1 column item.name is read as "item.name" from each element; elements
	 * that are not DataObjects print their toString in every matching column.
	 */
	private StringBuffer processList(List<Object> list,String listKey,String prefix,List<ColumnFormat> columnFormats,String encoding,int times) throws UnsupportedEncodingException{
		
		StringBuffer subSb = new StringBuffer();
		int i = 0;
		for(Object obj : list){
			
			if(i!=0)
				subSb.append(prefix);
			
			for(ColumnFormat cf : columnFormats){
						
				// Only columns under listKey, such as "item.x" for "item", belong to the list.
				if(!cf.getFieldName().startsWith(listKey + "."))
					continue;
							
				String[] key = cf.getFieldName().split("\\.");
					
				StringBuffer keyBuf = new StringBuffer();
				keyBuf.append(key[0]);
				
				if(times < key.length){

					for(int j =1 ; j <= times ;j++){
						keyBuf.append("."+key[j]);
					}
					DataObject dao = null;

					if(obj instanceof DataObject){
						dao = (DataObject)obj;
						if(dao.getValue(keyBuf.toString()) != null){
							if(dao.getValue(keyBuf.toString()) instanceof DataObject){
								recursiveDao(key, times, ((DataObject)dao.getValue(keyBuf.toString())), subSb, encoding, cf,columnFormats); //遞迴至最後一層取出value		
							}else{
								subSb.append(formatField(dao.getValue(keyBuf.toString()).toString(), cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));							
							}
						}else{
							subSb.append(formatField("", cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
						}
					}else{
						subSb.append(formatField(obj.toString(), cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));									
					}
						
				}else{
					// Reached when a matching name has too few segments, such as "item." whose
					// split drops the empty tail.
					throw new IllegalArgumentException("bug occur");
				}			
			}
			i++;
			if(i!=list.size()){
				subSb.append("\r\n");				
			}
		}
		return subSb;
	}
	
	/**
	 * Reads the path key[0] through key[times] from the nested DataObject: strings and numbers are
	 * printed, a DataObject goes one level deeper, a List hands the whole line so far to
	 * processList as its prefix, and any other value, null included, gives a blank field.
	 */
	private void recursiveDao(String[] key,int times,DataObject dao,StringBuffer subSb,String encoding,ColumnFormat cf,List<ColumnFormat> columnFormats) throws UnsupportedEncodingException{
		
		StringBuffer keyBuf = new StringBuffer();
		keyBuf.append(key[0]);
		for(int i=1;i<times;i++){
			keyBuf.append("."+key[i]);
		}
		
		StringBuffer valueBuf = new StringBuffer(keyBuf).append("."+key[times]);
		
		String prefix = "";
		boolean isList =false;
		
		if(dao==null){
			subSb.append(formatField("", cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
			return ;
		}
		else if(dao.getValue(valueBuf.toString()) instanceof String || dao.getValue(valueBuf.toString()) instanceof Number){
			subSb.append(formatField(dao.getValue(valueBuf.toString()).toString(), cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
		}else if(dao.getValue(valueBuf.toString()) instanceof DataObject){
			recursiveDao(key, times+1, (DataObject)dao.getValue(valueBuf.toString()), subSb, encoding, cf, columnFormats);
		}else if(dao.getValue(valueBuf.toString()) instanceof List){
			prefix = subSb.toString();
			isList = true;
		}else{
			subSb.append(formatField("", cf.getLen(), cf.getAlign(), cf.getBack(),encoding,cf.getFieldName()));
		}
		
		if(isList)
			subSb.append(processList((List<Object>) dao.getValue(valueBuf.toString()), valueBuf.toString(), prefix, columnFormats, encoding, times+1));

	}
	
	/**
	 * Fits text to len bytes in the named encoding: align L, in any case, pads on the right or
	 * keeps the leading bytes, and any other align pads on the left or keeps the trailing bytes.
	 * One copy of back is added per missing byte, so the width comes out exact only when back is
	 * one byte. A cut that splits a character drops it, and the recursive call pads the shorter
	 * text back to len.
	 */
	public static String formatField(String text, int len, String align, String back,String encoding,String fieldName) throws UnsupportedEncodingException
	  {
	    if (text == null)
	      text = "";
	    byte[] payloadByte = text.getBytes(encoding);
	    byte[] backByte = back.getBytes(encoding);
	    if (align.toUpperCase().compareTo("L") == 0) {
	      if (len > payloadByte.length) {
	        int dis = len - payloadByte.length;
	        StringBuffer ret = new StringBuffer(new String("".getBytes(encoding),encoding ));
	        for (int i = 0; i < dis; i++) {
	          ret.append(new String(backByte, encoding));
	        }
	        
	        String payload = text + ret.toString();
	        
	        // Encoding and decoding again makes the string match what the bytes will hold, with
	        // characters the encoding lacks replaced.
	        return new String(payload.getBytes(encoding),encoding);
	      }
	      if (len < payloadByte.length) {
	        byte[] subPayloadByte = new byte[len];
	        System.arraycopy(payloadByte, 0, subPayloadByte, 0, len);
	        String payload = new String(subPayloadByte,encoding);
	        // A re-encoded length other than len means the cut split a UTF-8 character; three
	        // bytes, the size of one replacement character, are taken off that length so only
	        // whole characters are kept.
	        if(EncodingType.UTF8.getValue().equals(encoding) && len != payload.getBytes(encoding).length){
	        	subPayloadByte = new byte[payload.getBytes(encoding).length-3];
	        	System.arraycopy(payloadByte, 0, subPayloadByte, 0, payload.getBytes(encoding).length-3);
	        }else if(EncodingType.Big5.getValue().equals(encoding)){
	        	
	        	char[] charPayload = payload.toCharArray();
	        	
	        	// 截斷在雙位元組字元中間時去掉最後一個位元組
	        	if(charPayload[(charPayload.length-1)]=='\ufffd'){
		        	subPayloadByte = new byte[len-1];
		        	System.arraycopy(payloadByte, 0, subPayloadByte, 0, len-1);
	        	}
	        }
		    return formatField(new String(subPayloadByte,encoding), len, align, back,encoding,fieldName);
	      }
	      return new String(payloadByte,encoding);
	    }

	    if (len > payloadByte.length) {
	      int dis = len - payloadByte.length;
	      StringBuffer ret = new StringBuffer(new String("".getBytes(encoding),encoding));
	      for (int i = 0; i < dis; i++) {
	        ret.append(new String(backByte, encoding));
	      }
	      String payload =  ret.toString()+text;
	      return new String(payload.getBytes(encoding),encoding);
	    }

	    if (len < payloadByte.length) {
	      byte[] subPayloadByte = new byte[len];
	      System.arraycopy(payloadByte, payloadByte.length-len, subPayloadByte, 0, len);
	      String payload = new String(subPayloadByte,encoding);
	      if(EncodingType.UTF8.getValue().equals(encoding) && len != payload.getBytes(encoding).length){
	      	int skip = 0;
	      	// Leading continuation bytes (10xxxxxx) belong to a character cut off in front; for
	      	// "中ab" with len 4 the kept bytes start with two of them, leaving "ab" to be padded
	      	// back to 4.
	      	while(skip < len && (subPayloadByte[skip] & 0xC0) == 0x80)
	      		skip++;
	      	subPayloadByte = new byte[len-skip];
	      	System.arraycopy(payloadByte, payloadByte.length-len+skip, subPayloadByte, 0, len-skip);
	      }else if(EncodingType.Big5.getValue().equals(encoding)){
	      	
	      	// A Big5 cut can't be seen from the kept bytes alone, so the characters are counted
	      	// from the start of the text up to the first one that lies wholly in the tail.
	      	int start = 0;
	      	// For "中ab" with len 3 one byte must go, but 中 is two bytes in Big5, so start stops at
	      	// 2 and only "ab" is kept, later padded back to 3.
	      	for(char c : text.toCharArray()){
	      		if(start >= payloadByte.length-len)
	      			break;
	      		start += String.valueOf(c).getBytes(encoding).length;
	      	}
	      	if(start != payloadByte.length-len){
		      	subPayloadByte = new byte[payloadByte.length-start];
		      	System.arraycopy(payloadByte, start, subPayloadByte, 0, payloadByte.length-start);
	      	}
	      }
	      return formatField(new String(subPayloadByte, encoding), len, align, back,encoding,fieldName);
	    }
	    return new String(payloadByte,encoding);
	  }

}
