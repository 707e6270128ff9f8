/*
 * Client facade for the e-invoice web services: it exchanges and stores invoices (plain and
 * zipped), queries partner VAC lists and reports the turnkey version. Before any call, use either
 * the TransportConfig constructor or init, because every call reads the user ID, password and
 * endpoint from wsCfg. With the no-argument constructor and no init, wsCfg stays null. Each public
 * method follows the same path: build a request object with those credentials, set a timeout from
 * getTimeOut, send it, and turn send failures into ConnectorException by looking at the exception
 * message. Invoice calls go to getTargetPoint and partner-list calls go to getVACTargetPoint. The
 * only state is wsCfg, which init replaces, and the logger handler.
 */
package com.dalverix.gateway.client.connector;

import _0._1.invoicewebservices.geinv.InvoiceStub;
import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

import com.dalverix.gateway.client.cfg.EINVTransportConfig;
import com.dalverix.gateway.client.cfg.TransportConfig;
import com.dalverix.gateway.client.einv.util.EINVConfig;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.geinv.ws.client.InvoiceExchangeRequest;
import com.dalverix.geinv.ws.client.InvoiceStoreRequest;
import com.dalverix.geinv.ws.client.InvoiceZipExchangeRequest;
import com.dalverix.geinv.ws.client.InvoiceZipStoreRequest;
import com.dalverix.geinv.ws.client.PartnerListRequest;
import com.dalverix.geinv.ws.client.QueryReceiveDTPRequest;
import com.dalverix.geinv.ws.client.QuerySendDTPRequest;
import com.dalverix.geinv.ws.client.TurnKeyVersionRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class EINVWSConnector {
    
    /**
     * Key read under the Connector section by getTimeOut.
     */
    private static final String TIMEOUT_CONF_PATH = "Time-Out";
    
    /** timeout config node */
	private static final String CONNECTOR = "Connector";
	
	/** config **/
	private EINVTransportConfig wsCfg = null;
	
    /** logger */
    private GatewayLoggerHandler logger = new GatewayLoggerHandler(this.getClass().getSimpleName());
    
    /**
     * constrocut
     */
    public EINVWSConnector(){}
    
    /**
     * constrocut
     * @param cfg config
     */
    public EINVWSConnector(TransportConfig cfg){
    	// Rebuilds the given config as an EINVTransportConfig from its map, so the typed getters
    	// work whatever TransportConfig subclass was passed.
    	this.wsCfg = new EINVTransportConfig(cfg.toMap());
    }
    
    /**
     * init
     * @param cfg config
     */
    public void init(TransportConfig cfg){
    	// Replaces any earlier wsCfg, so calls made after this use the new credentials and
    	// endpoints.
    	this.wsCfg = new EINVTransportConfig(cfg.toMap());
    }
	
    /**
     * send invoice event
     * @param iee InvoiceExchangeEvent
     * @return InvoiceExchangeEventResponse
     */
    public InvoiceStub.InvoiceExchangeEventResponse exchangeInvoiceMessage(
    		InvoiceStub.InvoiceExchangeEvent iee) throws Exception {
    	// The same method name tags the log lines, the timeout lookup log and any
    	// ConnectorException.
    	final String methodName = "exchangeInvoiceMessage";
    	
    	logger.info("call exchangeInvoiceMessage start ", methodName);
    	
    	InvoiceExchangeRequest evt = 
    		new InvoiceExchangeRequest(
    				iee, wsCfg.getUserID(), 
    				wsCfg.getPassword(), 
    				wsCfg.getTargetPoint(),
    				false);
    	
    	// setup timeout
    	evt.setTimeout(getTimeOut(methodName));
    	
    	InvoiceStub.InvoiceExchangeEventResponse response = null;
    	try{
    		response = evt.send();
    	}catch(Exception e){
    		// The message is matched without regard to case. For example, "Connection refused"
    		// contains "connection" and becomes a ConnectorException with the CONNECT_EXCEPTION
    		// code. A null message, or any other text, rethrows the original exception unchanged.
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else
    			throw e;
    	}
    	
    	// Logged only on success; a failure leaves only the start line in the log.
    	logger.info("call exchangeInvoiceMessage end ", methodName);
    	
    	return response;
    }
    
    /**
     * get time out 
     * @param methodName method name
     * @return timeout
     */
    private Long getTimeOut(String methodName){
    	// The configuration is looked up again on every call, and methodName is used only in the
    	// fallback log message.
    	String cfgTimeout = EINVConfig.getConfig()
			.getProperty(CONNECTOR, TIMEOUT_CONF_PATH);
    	
    	// A missing or blank setting falls back to the string "120000", so the parse below gets a
    	// number.
    	if(GenericValidator.isBlankOrNull(cfgTimeout))
    		cfgTimeout = "120000";
    	
    	long timeOut = 120000L;
    	try{
    		// Any value Long.parseLong accepts is returned as it is, including zero or a negative
    		// number; there is no range check.
    		timeOut = Long.parseLong(cfgTimeout);
    	} catch(NumberFormatException e){
    		logger.info("parse default time out fail, use default timeout " + timeOut, 
    				methodName);
    	}
    	return timeOut;
    }
    
    /**
     * send zip invoice event
     * @param iee InvoiceZipExchangeEvent
     * @return InvoiceZipExchangeEventResponse
     * @throws Exception exception
     */
    public InvoiceStub.InvoiceZipExchangeEventResponse exchangeZipInvoiceMessage(
    		InvoiceStub.InvoiceZipExchangeEvent iee) throws Exception {
    	// Same flow as exchangeInvoiceMessage, but with the zipped exchange request type.
    	String methodName = "exchangeZipInvoiceMessage";

    	logger.info("call exchangeZipInvoiceMessage start ", methodName);
    	
    	InvoiceZipExchangeRequest evt = 
    		new InvoiceZipExchangeRequest(
    				iee, wsCfg.getUserID(), 
    				wsCfg.getPassword(), 
    				wsCfg.getTargetPoint(),
    				false);
    	
    	// Set before send so that the timeout covers this request.
    	evt.setTimeout(getTimeOut(methodName));
    	
    	InvoiceStub.InvoiceZipExchangeEventResponse response = null;
    	
    	try{
    		response = evt.send();
    	}catch(Exception e){
    		// The same "connection" message match as the other invoice calls; other failures
    		// propagate as they are.
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    						methodName, 
    						ConnectorConstant.CONNECT_EXCEPTION[0], 
    						ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    						e);
    		else
    			throw e;
    	}
    	
    	logger.info("call exchangeZipInvoiceMessage end ", methodName);
    	
    	return response;
    }
    
    /**
     * send invoice store event
     * @param ise InvoiceStoreEvent
     * @return InvoiceStoreEventResponse
     * @throws Exception exception
     */
    public InvoiceStub.InvoiceStoreEventResponse storeInvoiceMessage(
    		InvoiceStub.InvoiceStoreEvent ise) throws Exception {
    	// Same flow as the exchange calls, but with the store request type; it also goes to
    	// getTargetPoint.
    	String methodName = "storeInvoiceMessage";
    	
    	logger.info("call storeInvoiceMessage start", methodName);
    	
    	InvoiceStoreRequest evt = 
    		new InvoiceStoreRequest(ise, 
    				wsCfg.getUserID(), 
    				wsCfg.getPassword(), 
    				wsCfg.getTargetPoint(),
    				false);
    	
    	evt.setTimeout(getTimeOut(methodName));
    	
    	InvoiceStub.InvoiceStoreEventResponse response = null;
    	try{
    		response = evt.send();
    	}catch(Exception e){
    		// A connection-related message is wrapped; anything else is rethrown as it is.
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else
    			throw e;
    	}
    	
    	logger.info("call storeInvoiceMessage end", methodName);

    	return response;
    }
    
    /**
     * send zip invoice store event
     * @param ise InvoiceZipStoreEvent
     * @return InvoiceZipStoreEventResponse
     */
    public InvoiceStub.InvoiceZipStoreEventResponse storeZipInvoiceMessage(
    		InvoiceStub.InvoiceZipStoreEvent ise) throws Exception {
    	// Zipped counterpart of storeInvoiceMessage.
    	String methodName = "storeZipInvoiceMessage";
    	
    	logger.info("call storeZipInvoiceMessage start", methodName);
    	
    	InvoiceZipStoreRequest evt = 
    		new InvoiceZipStoreRequest(ise, 
    				wsCfg.getUserID(), 
    				wsCfg.getPassword(), 
    				wsCfg.getTargetPoint(),
    				false);
    	
    	evt.setTimeout(getTimeOut(methodName));
    	
    	InvoiceStub.InvoiceZipStoreEventResponse response = null;
    	
    	try{
    		// This method alone logs an extra line just before send.
    		logger.info("call zip store event", methodName);
    		response = evt.send();
    	}catch(Exception e){
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else
    			throw e;
    	}
    	
    	logger.info("call storeZipInvoiceMessage end", methodName);
    	return response;
    }

    /**
     * get Vac 
     * @param ban Ban
     * @return vac list
     * @throws Exception exception
     */
    public List<String[]> queryVAC(String ban) throws Exception{
    	// Asks the partner-list service for the VAC entries of the given company BAN and returns
    	// each as a two-element array {id, description}.
    	String methodName = "queryVAC";
    	
    	PartnerlistStub.QueryDTP dtp = new PartnerlistStub.QueryDTP();
    	
    	dtp.setCompanyBan(ban);
    	
        // Partner-list calls go to the VAC endpoint rather than the invoice target point.
        PartnerListRequest request = new PartnerListRequest(dtp, wsCfg.getUserID(), wsCfg.getPassword(), wsCfg.getVACTargetPoint(), false); 
        
        request.setTimeout(getTimeOut(methodName));
    	
        PartnerlistStub.QueryDTPResponse response = null;
    	try{
    		response = request.send();
    	}catch(Exception e){
    		// The connection test runs first, so a message containing both "connection" and
    		// "usernametoken" maps to CONNECT_EXCEPTION, not AUTH_FAIL.
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("usernametoken") >=0)
    			throw new ConnectorException(
    						this.getClass().getName(), 
    						methodName, 
    						ConnectorConstant.AUTH_FAIL[0], 
    						ConnectorConstant.AUTH_FAIL[1] + e.getMessage(), 
    						e);
    		else
    			throw e;
    	}

    	// A null response gives null, but a response without result or data gives an empty list,
    	// so callers must handle both cases.
    	if(response == null)
    		return null;
    	
    	List<String[]> vacList = new ArrayList<String[]>();
    	if(response.getQueryDTPResult() == null)
    		return vacList;
    	
    	if(response.getQueryDTPResult().getDTPData() == null)
    		return vacList;
    	
    	// Keeps the service's order; descriptions may be null, since they are copied without a
    	// check.
    	for(int i =0;i < response.getQueryDTPResult().getDTPData().length;i++){
    		PartnerlistStub.DTPData data = response.getQueryDTPResult().getDTPData()[i];
    		String[] vac = new String[]{data.getId(), data.getDescription()};
    		vacList.add(vac);
    	}
    	return vacList;
    }
    
    
    
    /**
     * get Send vac 
     * @param ban Ban
     * @return Send vac list
     * @throws Exception exception
     */
    public List<String[]> querySendVAC(String ban) throws Exception{
    	// Same as queryVAC, but it uses the send-DTP query and reads getQuerySendDTPResult.
    	String methodName = "querySendVAC";
    	
    	PartnerlistStub.QuerySendDTP dtp = new PartnerlistStub.QuerySendDTP();
    	
    	dtp.setCompanyBan(ban);
    	
    	QuerySendDTPRequest requestSend = new QuerySendDTPRequest(dtp, wsCfg.getUserID(), wsCfg.getPassword(), wsCfg.getVACTargetPoint(), false);
    	
        requestSend.setTimeout(getTimeOut(methodName));
    	
    	PartnerlistStub.QuerySendDTPResponse responseSender = null;
    	
    	try{
    		responseSender = requestSend.send();
    	}catch(Exception e){
    		// The same connection-then-auth classification as queryVAC.
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("usernametoken") >=0)
    			throw new ConnectorException(
    						this.getClass().getName(), 
    						methodName, 
    						ConnectorConstant.AUTH_FAIL[0], 
    						ConnectorConstant.AUTH_FAIL[1] + e.getMessage(), 
    						e);
    		else
    			throw e;
    	}

    	// Null response gives null; a missing result or data array gives an empty list.
    	if(responseSender == null)
    		return null;
    	
    	List<String[]> senderVacList = new ArrayList<String[]> ();
    	if(responseSender.getQuerySendDTPResult() == null)
    		return senderVacList;

    	if(responseSender.getQuerySendDTPResult().getDTPData() == null)
    		return senderVacList;

    	for(int i =0;i < responseSender.getQuerySendDTPResult().getDTPData().length;i++){
    		PartnerlistStub.DTPData data = responseSender.getQuerySendDTPResult().getDTPData()[i];
    		String[] vac = new String[]{data.getId(), data.getDescription()};
    		senderVacList.add(vac);
    	}
    	return senderVacList;
    }
    
    /**
     * get receiver vac 
     * @param ban Ban
     * @return receiver list
     * @throws Exception exception
     */
    public List<String[]> queryReceiverVAC(String ban) throws Exception{
    	// Receiver VAC query. Each entry is {id, description, "true"/"false"}, where the third
    	// value marks the default VAC, and the default entry is moved to the front.
    	String methodName = "queryReceiverVAC";

    	PartnerlistStub.QueryReceiveDTP dtp = new PartnerlistStub.QueryReceiveDTP();

    	dtp.setCompanyBan(ban);

    	QueryReceiveDTPRequest requestReceiver = new QueryReceiveDTPRequest(dtp, wsCfg.getUserID(), wsCfg.getPassword(), wsCfg.getVACTargetPoint(), false);

        requestReceiver.setTimeout(getTimeOut(methodName));
    	
    	PartnerlistStub.QueryReceiveDTPResponse responseReceiver = null;
    	try{
    		responseReceiver = requestReceiver.send();
    	}catch(Exception e){
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), 
    					methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("usernametoken") >=0)
    			throw new ConnectorException(
    						this.getClass().getName(), 
    						methodName, 
    						ConnectorConstant.AUTH_FAIL[0], 
    						ConnectorConstant.AUTH_FAIL[1] + e.getMessage(), 
    						e);
    		else
    			throw e;
    	}
    	
    	if(responseReceiver == null)
    		return null;
    	
    	List<String[]> recvVacList = new ArrayList<String[]> ();
    	if(responseReceiver.getQueryReceiveDTPResult() == null)
    		return recvVacList;
    	
    	// The list checks run before the default checks, so a result with no data returns an empty
    	// list even when no default is set.
    	if(responseReceiver.getQueryReceiveDTPResult().getArrayOfDTPData() == null)
    		return recvVacList;
    	
    	if(responseReceiver.getQueryReceiveDTPResult().getArrayOfDTPData().getDTPData() == null)
    		return recvVacList;

    	// Once data exists, a missing default is an error; the service description is put into the
    	// message.
    	if(responseReceiver.getQueryReceiveDTPResult().getDefaultDTPData() == null)
    		throw new Exception("Deafult VAC is null!, " + responseReceiver.getQueryReceiveDTPResult().getDescription());
    	
    	// A default made only of whitespace is rejected, but the untrimmed value is used for the
    	// matching below.
    	if(responseReceiver.getQueryReceiveDTPResult().getDefaultDTPData().trim().equals(""))
    		throw new Exception("Deafult VAC is not null, but is empty!");
    	
    	String defaultVac = responseReceiver.getQueryReceiveDTPResult().getDefaultDTPData();
    	
    	for(int i =0;i < responseReceiver.getQueryReceiveDTPResult().getArrayOfDTPData().getDTPData().length;i++){
    		PartnerlistStub.DTPData data = responseReceiver.getQueryReceiveDTPResult().getArrayOfDTPData().getDTPData()[i];
    		// The third element is the text form of the match; for example, id "B" with default
    		// "B" gives "true".
    		String[] vac = new String[]{data.getId(), data.getDescription(), new Boolean(defaultVac.equals(data.getId())).toString()};

    		// Example: ids A, B, C with default B give B(true), A(false), C(false). If several
    		// entries match, each is inserted at index 0, so the last match ends up first.
    		if(defaultVac.equals(data.getId()))
    			recvVacList.add(0, vac);
    		else
    			recvVacList.add(vac);
    	}
    	
    	return recvVacList;
    }
    
    
    
    /**
     * check version
     * @param turnkeyVersion turnkeyVersion
     * @param dbType dbType
     * @param ban Ban
     * @throws Exception exception
     * @return response
     */
    public PartnerlistStub.TurnkeyVersionResponseData checkVersion(String turnkeyVersion, 
    		String dbType,
    		String ban) throws Exception{
    	// Reports the turnkey, JRE, OS and DB details to the partner-list service and returns its
    	// TurnkeyVersionResponseData, or null.
    	String methodName = "checkVersion";

    	PartnerlistStub.TurnkeyVersionQueryData data = new PartnerlistStub.TurnkeyVersionQueryData();
    	
    	// The API version is a fixed value and does not come from configuration.
    	data.setApiVersion("1.3.3");
    	
    	// Blank or null inputs are sent as "", so no field of the query is left null.
    	if(GenericValidator.isBlankOrNull(ban))
    		data.setCompanyBan("");
    	else
    		data.setCompanyBan(ban);
    	
    	if(GenericValidator.isBlankOrNull(dbType))
    		data.setDbType("");
    	else
    		data.setDbType(dbType);
    	
    	// JRE version and OS name are read from standard system properties of the running JVM.
    	String jreVersion = System.getProperty("java.version");//The version of the Java Runtime Environment.
    	if(GenericValidator.isBlankOrNull(jreVersion))
    		data.setJreVersion("");
    	else
    		data.setJreVersion(jreVersion);

    	String os = System.getProperty("os.name");//The name of the operating system.
    	if(GenericValidator.isBlankOrNull(os))
    		data.setOsType("");
    	else
    		data.setOsType(os);
    	
    	if(GenericValidator.isBlankOrNull(turnkeyVersion))
    		data.setTurnkeyVersion("");
    	else
    		data.setTurnkeyVersion(turnkeyVersion);
    	
    	PartnerlistStub.TurnkeyVersionQuery tkvq = new PartnerlistStub.TurnkeyVersionQuery();
    	tkvq.setRequest(data);
    	
    	// Unlike the other calls, no setTimeout is made on this request.
    	TurnKeyVersionRequest request = new TurnKeyVersionRequest(
    			tkvq, 
    			wsCfg.getUserID(), 
    			wsCfg.getPassword(), 
    			wsCfg.getVACTargetPoint(), 
    			false);

    	PartnerlistStub.TurnkeyVersionResponse response = null;
    	try{
    		response = request.send();
    	}catch(Exception e){
    		if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("connection") >=0)
    			throw new ConnectorException(
    					this.getClass().getName(), methodName, 
    					ConnectorConstant.CONNECT_EXCEPTION[0], 
    					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage(), 
    					e);
    		else if(e.getMessage() != null &&
    				e.getMessage().toLowerCase().indexOf("usernametoken") >=0)
    			throw new ConnectorException(
    						this.getClass().getName(), methodName, 
    						ConnectorConstant.AUTH_FAIL[0], 
    						ConnectorConstant.AUTH_FAIL[1] + e.getMessage(), 
    						e);
    		else
    			throw e;
    	}
    	
    	// A null response and a response without inner data both give null to the caller.
    	if(response == null)
    		return null;
    		
    	if(response.getResponse() != null)
    		return response.getResponse();
    	
    	return null;
    }
    
    /**
     * set logger
     * @param logger GatewayLogger 
     */
    public void setLogger(GatewayLogger logger){
    	// Only the handler's target changes; the handler keeps the class-name tag given at
    	// construction.
    	this.logger.setLogger(logger);
    }
    
    /**
     * enable logger
     * @param enable true/false
     */
    public void enableLogger(boolean enable){
    	// Turns logging on or off for every method of this connector instance.
    	this.logger.setEnableLog(enable);
    }
    
}
