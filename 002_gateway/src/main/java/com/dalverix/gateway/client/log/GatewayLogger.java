/*
 * Sets up a logger that sends each message to a console handler and a daily file handler. Both
 * handlers are configured from one Properties set built in init. The constructor stores the file
 * name before running init, so the name, size and backup index in effect at that moment are what
 * the handlers receive. Every logging override wraps its argument in a GatewayLogObject before
 * passing it to the base Logger, and the level stays DEBUG until setLogLevel supplies another.
 */
package com.dalverix.gateway.client.log;

import com.dalverix.commons.logging.LogLevel;
import com.dalverix.commons.logging.Logger;
import com.dalverix.commons.logging.handler.ConsoleHandler;
import com.dalverix.commons.logging.handler.DailyFileHandler;
import com.dalverix.commons.logging.handler.Handler;

import java.util.Properties;

public class GatewayLogger extends Logger {
	
	private static final String PATTERN = "pattern";
	private static final String MAXSIZE = "max-size";
	private static final String MAX_BACKUP_INDEX = "max-backup-index";
	private static final String FILENAME = "filename";
	private static final String TIME_FORMAT = "time-format";
	
	private String filename;
	private LogLevel level;
	/**
	 * Kept as strings because they go straight into the handler Properties, and read only by init
	 * during construction.
	 */
	private String index = "10";
	private String size = "20480";
	
	public GatewayLogger(String fileName) {
		// Must be assigned before init, because Properties rejects a null value, so a null file
		// name makes construction throw NullPointerException.
		this.filename = fileName;
		init();
	}
	
	public String getFilename() {
		return filename;
	}
	
	/**
	 * Stores the level and applies it, so passing null re-applies DEBUG through getLogLevel.
	 */
	public void setLogLevel(LogLevel level)
	{
		this.level = level;
		setLevel(getLogLevel());
	}
	
	public static void main(String[] args) {
		GatewayLogger g = new GatewayLogger("D:/abc.txt");
		g.info("123");
	}
	
	
	private void init()
	{
		Handler consoleHandler = new ConsoleHandler();
		Properties p = new Properties();
		// A single Properties object feeds both handlers, so the pattern, time format, size,
		// backup index and file name are the same for console and file.
		p.setProperty(PATTERN,"${time} [${level}] ${program} - ${code}: ${msg}");
		p.setProperty(MAXSIZE,size);
		p.setProperty(MAX_BACKUP_INDEX,index);
		p.setProperty(FILENAME,filename);
		p.setProperty(TIME_FORMAT,"yyyy-MM-dd HH:mm:ss");
		consoleHandler.init(p);
		setLevel(getLogLevel());
		
		Handler fileHandler = new DailyFileHandler();
		fileHandler.init(p);
		
		Handler [] handlers = new Handler[]{
				consoleHandler,
				fileHandler
		};
		setHandlers(handlers);
	}
	/**
	 * Each override converts logObj with toString() through GatewayLogObject, so a null logObj
	 * throws NullPointerException before anything is logged.
	 */
	@Override
	public void debug(Object logObj, Throwable t) {
		super.debug(new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void debug(Object logObj) {
		super.debug( new GatewayLogObject(logObj));
	}
	
	@Override
	public void error(Object logObj, Throwable t) {
		super.error( new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void error(Object logObj) {
		super.error( new GatewayLogObject(logObj));
	}
	
	@Override
	public void fatal(Object logObj, Throwable t) {
		super.fatal( new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void fatal(Object logObj) {
		super.fatal( new GatewayLogObject(logObj));
	}
	
	@Override
	public void info(Object logObj, Throwable t) {
		super.info( new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void info(Object logObj) {
		super.info( new GatewayLogObject(logObj));
	}
	
	@Override
	public void log(LogLevel level, Object logObj, Throwable t) {
		super.log(level, new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void log(LogLevel level, Object logObj) {
		super.log(level, new GatewayLogObject(logObj));
	}
	
	@Override
	public void trace(Object logObj, Throwable t) {
		super.trace(new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void trace(Object logObj) {
		super.trace(new GatewayLogObject(logObj));
	}
	
	@Override
	public void warn(Object logObj, Throwable t) {
		super.warn(new GatewayLogObject(logObj), t);
	}
	
	@Override
	public void warn(Object logObj) {
		super.warn( new GatewayLogObject(logObj));
	}
	
	public LogLevel getLogLevel()
	{
		if(level == null)
		{
			return LogLevel.DEBUG;
		}
		else
		{
			return level;
		}
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
