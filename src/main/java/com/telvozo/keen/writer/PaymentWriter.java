/*
 * Stores Payment records through the inherited AbstractWriter members. writeList sends each queued
 * payment to write and then calls closeSession. migrate creates the table, optionally dropping it
 * first, and findByIdOrderAndUserKeen loads every payment of an order for a licence and user. The
 * lookup depends on the inherited session already being open.
 */
package com.telvozo.keen.writer;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.querybuilder.BuiltStatement;
import com.datastax.driver.core.querybuilder.QueryBuilder;
import com.telvozo.keen.pojo.Payment;
import com.telvozo.pos.forms.AppLocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentWriter extends AbstractWriter {
    
    private List<Payment> mList;
    
    public PaymentWriter() {        
        super.init();
        this.mList = new ArrayList<>();
    }
    
    /**
     * Holds the caller's list, not a copy; a null list makes writeList return false.
     */
    public PaymentWriter(List<Payment> list) {        
        super.init();
        this.mList = list;
    }
    
    public List<Payment> getList() {
        return mList;
    }

    public void setList(List<Payment> mList) {
        this.mList = mList;
    }
    
    @Override
    public boolean writeList() {
        if (mList != null && mList.size() > 0) {
            System.out.println("WriteList "+mList.size() );
            Iterator<Payment> mIterator = mList.iterator();
            while(mIterator.hasNext()) {
               Payment m = mIterator.next();
                write(m); 
                System.out.println(m);
            }
            closeSession();
            return true;
        }      
        
        closeSession();
        return false;
        
    }
    
    
    @Override
    public void migrate(boolean dropIfExist) {
        if(session == null) openSession();
        if(session != null) {
            if(dropIfExist)
                session.execute(Payment.dropTable());
            
            session.execute(Payment.createTable());
        }
    }

    @Override
    protected Class getClassType() {
        return Payment.class;
    }    
    
    
     
    /**
     * The argument order is the user id, then the order id. The licence id is fetched from
     * AppLocal.
     */
    public List<Payment> findByIdOrderAndUserKeen(String userKeenId, String idOrder) {
        List<Payment> mResult = null;
        BuiltStatement mQuery = null;
        long licenceId = AppLocal.getLicenceId();        
         mQuery = QueryBuilder.select()
                .from(Payment.TABLE_NAME)
                .where(QueryBuilder.eq("procaisse_licence_id", licenceId))
                .and(QueryBuilder.eq("keenio_user_id", userKeenId))
                .and(QueryBuilder.eq("order_id", idOrder))
                .allowFiltering();
                
        ResultSet rs = session.execute(mQuery);            
        if(rs != null) {
            List<Row> mList = rs.all();
            // When no payment matches, null is returned instead of an empty list. Each row becomes
            // a Payment through fromRow, in the order the rows arrive.
            if(mList != null && mList.size() > 0) {
                mResult = new ArrayList<>();
                Iterator<Row> mIterator = mList.iterator();
                while(mIterator.hasNext()) {
                    Row row = mIterator.next();
                    Payment mObject = new Payment();
                    mObject.fromRow(row);
                    mResult.add(mObject);
                }
            }
        }  
        
        return mResult;
    }     
    
     
           
}
