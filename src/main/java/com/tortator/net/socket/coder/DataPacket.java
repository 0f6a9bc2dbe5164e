/*
 * Builds outgoing socket packets and parses incoming ones in one growable byte array, and keeps a
 * static pool so packet objects are reused. To send, take a packet from allocPacket and call
 * writeBegin to lay down the five-byte header. Append body fields with the write methods, then
 * call writeEnd to store the body length and pass the body to RC4Socket.RC4Base. To receive, call
 * setReadLength, then readBegin to process the body and move to its first byte, then read fields
 * in the order they were written. Recycle returns the packet to the pool.
 */
package com.tortator.net.socket.coder;

import com.tortator.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DataPacket {
	public static final int INIT_SIZE = 2;
	public static final int PACKET_INIT_SIZE = 8 * 1024;
	public static final int PACKET_EXTEND_SIZE = 1024;
	
	/**
	 * Header bytes are the version, the low byte of the command, a flag, then a two-byte body
	 * length; the body starts at this offset.
	 */
	public static  final int   HEADER_SIZE = 5;
	public static final String EMPTY_STRING = "";
	public static final int MAX_BODY_LENGTH =  16*1024 - 1; //一个包体最大长度
	public static final int MAX_STRING_LENGTH = MAX_BODY_LENGTH;
	/**
	 * Grows through realloc and is never shrunk, so a pooled packet keeps the size of its largest
	 * use.
	 */
	private byte[] buffer = new byte[PACKET_INIT_SIZE];
	
	public TypeConvert tc = new TypeConvert();
	/**
	 * Holds every packet ever created; sync guards both the scan in allocPacket and the reset in
	 * Recycle.
	 */
	private static ArrayList<DataPacket> list = new ArrayList<DataPacket>();
	private static byte[] sync = new byte[0];
	
	private int     position;
	private int     readLength;
	private boolean inUse;
	/**
	 * Set by any read that would pass readLength and cleared only by reset, so all fields can be
	 * read and isEOP checked once at the end.
	 */
	private boolean EOP; 

	private int  cmd;
	private byte ver = (byte)32;
	
	//-----------tmp -----------------
	private byte[] tmpBytes;
	private int  tmpLength;
	private long  tmpLong;
	private short tmpShort; 
	//------------ end -------------
	private DataPacket() {
		reset();
	}
	
	/**
	 * Returns the first free pooled packet; a new one is made only when all are in use, so the
	 * pool grows to the peak number in use.
	 */
	public static DataPacket allocPacket() {
		synchronized (sync) {
			for (int i = 0; i < list.size(); i++) {
				DataPacket dp = list.get(i);
				if (dp.inUse == false) {
					dp.inUse = true;
					return dp;
				}
			}
			
			DataPacket dp = new DataPacket();
			dp.reset();
			list.add(dp);
			dp.inUse = true;
			return dp;
		}
	}
	
	public void Recycle() { // 回收
		synchronized (sync) {
			reset();
		}
	}
	
	private void reset() {
		position = 0;
		readLength = 0;
		inUse = false;
		EOP   = false;
	}
	
	//*******************************write*************************************
	
	
	// 预留协议
	public void reservedHead(int lenOfBytes) {
		if (lenOfBytes < 1) { //检查
			return;
		}
		
		if (position + lenOfBytes > buffer.length) {
			realloc(lenOfBytes);
		}
		
		// Shifts the bytes written so far to the right: with position 10 and lenOfBytes 3 the data
		// moves to offsets 3 to 12 and position becomes 13.
		System.arraycopy(buffer, 0, buffer, lenOfBytes, position);
		position += lenOfBytes;
	}
	
	public void setReadLength(int len){
		readLength = len;
		// Grows only by the excess over capacity: with capacity 8192 and len 10000 the excess 1808
		// is rounded up to 2048, giving 10240 bytes.
		tmpLength = readLength-buffer.length;
		if (tmpLength > 0){
			realloc(tmpLength);
		}
	}
	
	public int getLength() {
		return position;
	}
	
	public boolean isEOP(){
		return EOP;
	}
	
	private void realloc(int min){ 
		// Adds the smallest multiple of PACKET_EXTEND_SIZE not below min, e.g. 3072 for min 2500,
		// and copies only the first position bytes.
		tmpLength = PACKET_EXTEND_SIZE;
		while (tmpLength < min){
			tmpLength += PACKET_EXTEND_SIZE;
		}
		
		tmpBytes = new byte[buffer.length + tmpLength];
		System.arraycopy(buffer, 0, tmpBytes, 0, position);
		buffer = tmpBytes;
		tmpBytes = null;
	}
	
	////////////////-----------------begin-----------------------------/////////////////
	
	public void writeByte(byte data) {
		// 重新分配空间
		if (position + 1 > buffer.length)  {
			realloc(1);
		}
		
		buffer[position++] = data;
	}
	
	public void writeShort(short data) {
		// 重新分配空间
		if (position + 2 > buffer.length) {
			realloc(2);
		}
		
		tc.short2byte(data, buffer, position);
		position += 2;
	}
	
	public void writeInt(int data) {
		// 重新分配空间
		if (position + 4 > buffer.length) {
			realloc(4);
		}
		
		tc.int2byte(data, buffer, position);
		position += 4;
	}
	
	public void writeInt64(long data) {
		// 重新分配空间
		if (position + 8 > buffer.length) {
			realloc(8);
		}
		
		tc.long2byte(data, buffer, position);
		position += 8;
	}
	
	public void writeString(String data,int length){
		tmpBytes = null;
		try{
			if (data == null){
				tmpBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tmpBytes = data.getBytes("utf-8");
			}
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
			return;
		}
		
		// Fixed-width field of exactly length bytes: "abc" with length 8 gives 3 bytes plus 5
		// zeros, while a 10-byte string with length 4 keeps 4 bytes and no terminator.
		int copyLen = Math.min(tmpBytes.length, length);
		tmpLength = Math.max(copyLen + 1, length);
		
		if (position+tmpLength > buffer.length) { //重新分配
			realloc(tmpLength);
		}
		
		System.arraycopy(tmpBytes, 0, buffer, position, copyLen);
		position += copyLen;
		
		for (int i = copyLen; i < length; i++) {
			buffer[position++] = 0;
		}
	}
	
	public void writeString(String data) {
		tmpBytes = null;
		try{
			if (data == null){
				tmpBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tmpBytes = data.getBytes("utf-8");
			}
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
			return;
		}
		
		// The prefix counts the trailing zero: "hi" is written as 3, then 'h', 'i', 0, which is
		// the layout readString reads back.
		writeShort((short)(tmpBytes.length + 1));
		
		tmpLength = tmpBytes.length+1;
		if (position+tmpLength > buffer.length) { //重新分配
			realloc(tmpLength);
		}
		
		System.arraycopy(tmpBytes, 0, buffer, position, tmpBytes.length);
		position += tmpBytes.length;
		buffer[position++] = 0;
	}
	
	public void writeStringContent(String data) {
		tmpBytes = null;
		try{
			if (data == null){
				tmpBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tmpBytes = data.getBytes("utf-8");
			}
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
			return;
		}
		// No prefix and no terminator, so the text runs to the end of the body and is read back
		// with readContentString.
		tmpLength = tmpBytes.length+1;
		if (position+tmpLength > buffer.length) { //重新分配
			realloc(tmpLength);
		}
		
		System.arraycopy(tmpBytes, 0, buffer, position, tmpBytes.length);
		position += tmpBytes.length;
	}
	
	public void writeBegin(int cmd, byte msgType) {
		this.cmd = cmd;
		
		// Discards anything written before. Byte 2 is 1 when cmd shifted right by eight is 6: cmd
		// 1616 is 0x650, so byte 1 is 0x50 and byte 2 is 1.
		position = 5;
		buffer[0] = ver;
		buffer[1] = (byte) cmd;
		buffer[2] = (cmd>>8 == 6) ? (byte)1:(byte)2;
	}
	
	public void writeEnd() {
		// Body length excludes the header: a 20-byte body leaves position at 25 and stores 20.
		// Bytes written after this call are neither counted nor passed to RC4Base.
		tc.short2byte(position-5, buffer, 3);
		RC4Socket.RC4Base(buffer, 5, position);
	}
	
	public byte[] getBuffer(){
		return this.buffer;
	}
	//********************************/write********************************************
	
	//---------------------------------------------------------------------------
	
	//*****************************read *****************************/
	public void readBegin(){
		position = HEADER_SIZE;
		
		RC4Socket.RC4Base(buffer, position, readLength);
	}
	
	public byte readByte() {
		byte data = 0;
		// On overrun, readByte, readShort, readInt and readInt64 all return 0, leave position
		// unchanged and set EOP.
		if (position + 1 > readLength) {
			EOP = true;
			readError();
			return data;
		}
		
		data = buffer[position++];
		return data;
	}
	
	public short readShort(){
		short data = 0;
		if (position + INIT_SIZE > readLength) {
			EOP = true;
			readError();
			return data;
		}
		
		tmpShort = tc.byte2short(buffer, position);
		position += 2;
		return tmpShort;
	}
	
	public int readInt() {
		int data = 0;
		if (position + 4 > readLength) {
			EOP = true;
			readError();
			return data;
		}
		
		tmpLength = tc.byte2int(buffer, position);
		position += 4;
		return tmpLength;
	}
	
	public long readInt64() {
		long data = 0;
		if (position + 8 > readLength) {
			EOP = true;
			readError();
			return data;
		}
		
		tmpLong = tc.byte2long(buffer, position);
		position += 8;
		return tmpLong;
	}
	
	public String readString() {
		// A prefix below 1, including the 0 that readShort returns on overrun, yields an empty
		// string; a prefix of 3 yields two bytes of text and advances position by 3, skipping the
		// stored zero.
		tmpLong = readShort();
		
		// 包内的字符串长度也包括0分隔符
		if (tmpLong < 1) {
			LogUtil.e("", "empty string");
			return EMPTY_STRING;
		}
		
		if (tmpLong > MAX_STRING_LENGTH || position + tmpLong > readLength) { //长度不对
			readError();
			LogUtil.e("", tc.toHexString(buffer, 0, readLength));
			EOP = true;
			return EMPTY_STRING;
		}

		try {
			tmpLength = position;
			position += tmpLong;
			return new String(buffer, tmpLength, (int) (tmpLong - 1), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			readError();
			EOP = true;
		}

		return EMPTY_STRING;
	}
	
	public String readString(int length) {
		// The text stops at the first zero byte, but position always advances by the full length.
		if (position + length > readLength) {
			EOP = true;
			readError();
			return "";
		}
		try {
			tmpLength = position;
			int tmplen = 0;
			position += length;
			for (int i = 0; i < length; i++) {
				if (buffer[tmpLength + i] == 0) {
					break;
				}
				tmplen++;
			}
			return new String(buffer, tmpLength, tmplen, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			readError();
			EOP = true;
		}
		return "";
	}
	
	public String readContentString() {
		int len = readLength;
		try {
			// Takes readLength minus HEADER_SIZE bytes from the current position without a bounds
			// check, so it covers exactly the body only when called right after readBegin.
			len = len-HEADER_SIZE;
			tmpLength = position;
			int tmplen = 0;
			position += len;
			
			for (int i = 0; i < len; i++) {
				if (buffer[tmpLength + i] == 0){
					break;
				}
				tmplen++;
			}
			
			return new String(buffer, tmpLength, tmplen, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			readError();
			EOP = true;
		}
		return "";
	}
	
	public void packetError(){
		LogUtil.i("error check packet " + tc.toHexString2(buffer, 0, this.readLength));
	}
	
	private void readError(){
		LogUtil.i("error read packet " + tc.toHexString2(buffer, 0, this.readLength));
	}
	
	public void logWrite(){
		LogUtil.i("logWrite", "send cmd=0x"+ Integer.toHexString(cmd) + " length=" + Integer.toString(position));
		LogUtil.d("logWrite", "send" + tc.toHexString2(buffer, 0, position));
	}
	
	public void logRead(){
		LogUtil.i("logRead", "recv cmd=0x"+ Integer.toHexString(cmd) + " length=" + Integer.toString(readLength));
		LogUtil.d("logRead", "recv" + tc.toHexString2(buffer, 0, readLength));
	}
	
	
	//**********************/getter/setter/********************************************************
	
	public void setCmd(int cmd){
		// The read methods never parse the command from the header, so for received packets getCmd
		// returns only what was set here.
		this.cmd = cmd;
	}
	
	public int getCmd(){
		return this.cmd;
	}
	
	public int getReadLength(){
		return this.readLength;
	}
}
