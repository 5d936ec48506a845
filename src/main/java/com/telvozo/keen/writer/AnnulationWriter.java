/*
 * Stores Annulation records through the inherited AbstractWriter members. writeList passes each
 * queued record to write and then calls closeSession. migrate creates the table, optionally
 * dropping it first, and findByIdOrderAndUserKeen reads one record back. All of them use the
 * inherited session field; the lookup uses it as it is, so it must already be open.
 */
package com.telvozo.keen.writer;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.querybuilder.BuiltStatement;
import com.datastax.driver.core.querybuilder.QueryBuilder;
import com.telvozo.keen.pojo.Annulation;
import com.telvozo.pos.forms.AppLocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnulationWriter extends AbstractWriter {
    
    private List<Annulation> mList;
    
    public AnnulationWriter() {        
        super.init();
        this.mList = new ArrayList<>();
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it are seen by
     * writeList; null is accepted and makes writeList return false.
     */
    public AnnulationWriter(List<Annulation> list) {        
        super.init();
        this.mList = list;
    }
    
    public List<Annulation> getList() {
        return mList;
    }

    public void setList(List<Annulation> mList) {
        this.mList = mList;
    }
    
    @Override
    public boolean writeList() {
        if (mList != null && mList.size() > 0) {
            System.out.println("WriteList "+mList.size() );
            Iterator<Annulation> mIterator = mList.iterator();
            while(mIterator.hasNext()) {
               Annulation m = mIterator.next();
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
                session.execute(Annulation.dropTable());
            
            session.execute(Annulation.createTable());
        }
    }

    @Override
    protected Class getClassType() {
        return Annulation.class;
    }    
    
    
     
    /**
     * The arguments are the user id first, then the order id. The method returns the first row
     * matching the AppLocal licence id and both ids, or null when no row matches.
     */
    public Annulation findByIdOrderAndUserKeen(String userKeenId, String idOrder) {
        Annulation mOrder = null;
        BuiltStatement mQuery = null;
        long licenceId = AppLocal.getLicenceId();        
         mQuery = QueryBuilder.select()
                .from(Annulation.TABLE_NAME)
                .where(QueryBuilder.eq("procaisse_licence_id", licenceId))
                .and(QueryBuilder.eq("keenio_user_id", userKeenId))
                .and(QueryBuilder.eq("order_id", idOrder))
                .limit(1)
                .allowFiltering();
                
        ResultSet rs = session.execute(mQuery);            
        // With limit 1, one() gives the single row, or null for an empty result.
        Row row = rs.one();
        if(row != null) {
            mOrder = new Annulation();
            mOrder.fromRow(row);
        }
        return mOrder;
    }     
    
    
           
}
