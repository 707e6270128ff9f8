/*
 * Prefixes messages with the thread name, class name and method name and forwards them to a
 * GatewayLogger. A message is dropped silently unless logging is enabled and a logger has been
 * set, and both start off and null.
 */
package com.dalverix.gateway.client.log;

public class GatewayLoggerHandler {
	private String className = "";
	private boolean enableLog = false;
	private GatewayLogger logger = null;
	
	public GatewayLoggerHandler(String className)
	{
		this.className = className;
	}
	
	public boolean isEnableLog() {
		return enableLog;
	}
	public void setEnableLog(boolean enableLog) {
		this.enableLog = enableLog;
	}
	
	public void setLogger(GatewayLogger logger) {
		this.logger = logger;
	}

	public GatewayLogger getLogger() {
		return logger;
	}

	/**
	 * Nothing is logged until setEnableLog(true) and setLogger have both been called.
	 */
	public void debug(String info, String methodName)
	{
		if(enableLog && logger != null)
		{
			logger.debug(getFormat(methodName)+" "+info);
		}
	}
	
	public void info(String info, String methodName)
	{
		if(enableLog && logger != null)
		{
			logger.info(getFormat(methodName)+" "+info);
		}
	}
	
	public void error(String error, String methodName)
	{
		if(enableLog && logger != null)
		{
			logger.error(getFormat(methodName)+" "+error);
		}
	}
	
	public void error(String error, Throwable e, String methodName)
	{
		if(enableLog && logger != null)
		{
			logger.error(getFormat(methodName)+" "+error, e);
		}
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * Builds, for example, "[main] Sender send()" for thread main, className Sender and methodName
	 * send, and the caller then appends a space and the message.
	 */
	private String getFormat(String methodName)
	{
		StringBuffer sb = new StringBuffer("[").
		append(Thread.currentThread().getName()).
		append("] ").
		append(className).
		append(" ").
		append(methodName).
		append("()");
		
		return sb.toString();
	}
	
}
