/*
 * Adds the thread name, class name and method name to each message and passes it to a
 * GatewayLogger. This happens only after setEnableLog(true) and setLogger have both been called;
 * until then every log call is silently dropped.
 */
package com.dalverix.gateway.client.log;

public class GatewayLoggerHandler {
	
	private String className = "";
	
	/**
	 * Starts false, so a new handler logs nothing.
	 */
	private boolean enableLog = false;
	
	private GatewayLogger logger = null;
	
	public GatewayLoggerHandler(String className){
		this.className = className;
	}
	
	public boolean isEnableLog() {
		return enableLog;
	}

	public void setEnableLog(boolean enableLog) {
		this.enableLog = enableLog;
	}
	
	public void setLogger(GatewayLogger logger){
		this.logger = logger;
	}
	
	public GatewayLogger getLogger() {
		return logger;
	}
	
	public void debug(String info, String methodName){
		if (enableLog && logger != null)
			logger.debug(getFormat(methodName) + " " + info);
	}
	
	public void info(String info, String methodName){
		if (enableLog && logger != null)
			logger.info(getFormat(methodName) + " " + info);
	}
	
	public void error(String error, String methodName){
		if (enableLog && logger != null)
			logger.error(getFormat(methodName) + " " + error);
	}
	
	public void error(String error, Throwable e, String methodName){
		if (enableLog && logger != null)
			logger.error(getFormat(methodName) + " " + error, e);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * For thread "main", className "Billing" and method "send" this yields "[main] Billing
	 * send()", which callers join to the message with one space.
	 */
	private String getFormat(String methodName){
		
		return new StringBuffer("[" + Thread.currentThread().getName() + "] " + this.className + " " + methodName + "()").toString();
	}
		
}
