/*
 * Reads and updates order-tracking rows in the Suivi table with the Cassandra driver's query
 * builder. Each query is scoped by the AppLocal licence id, the user id and the order number.
 * writeList and migrate do nothing here.
 */
package com.telvozo.keen.writer;

import static com.datastax.driver.core.querybuilder.QueryBuilder.eq;
import static com.datastax.driver.core.querybuilder.QueryBuilder.set;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.querybuilder.BuiltStatement;
import com.datastax.driver.core.querybuilder.QueryBuilder;
import com.telvozo.keen.pojo.Suivi;
import com.telvozo.pos.forms.AppLocal;

public class SuiviWriter extends AbstractWriter {

    public SuiviWriter() {
        super.init();
    }

    @Override
    public boolean writeList() {
        // Nothing is written, and false is always returned.
        return false;
    }

    @Override
    public void migrate(boolean dropIfExist) {

    }

    @Override
    protected Class getClassType() {
        return Suivi.class;
    }
    
    public Suivi findByIdOrderAndUserKeen(String userKeenId,String idOrder){
    	Suivi mOrder = null;
    	  long licenceId = AppLocal.getLicenceId();
    	  // allowFiltering lets Cassandra accept conditions that are not a full key restriction,
    	  // and limit(1) keeps at most one matching row.
    	  BuiltStatement mQuery = QueryBuilder
     		        .select()
     		        .from(Suivi.TABLE_NAME)
     		        .where(eq("procaisse_licence_id", licenceId))
     		        .and(eq("keenio_user_id", userKeenId))
     		        .and(eq("numero_commande", idOrder))
     		        .limit(1)
     		        .allowFiltering();
    	  ResultSet rs = session.execute(mQuery);
    	  	Row row = rs.one();
    	  	// With no match, mOrder stays null, so callers must check for null.
    	  	if (row != null) {
	    	  	mOrder = new Suivi();
	            mOrder.fromRow(row);
    	  	}

    	  return mOrder;
    }
    
    public void updateSuiviOrder(Suivi suiviOrder, String userKeenId,String idOrder,Long date_close,Long closing_time){
    	// A null suiviOrder makes the call a no-op. Otherwise its id joins the licence, user and
    	// order values in the WHERE clause.
    	if(suiviOrder!=null) {
    		 long licenceId = AppLocal.getLicenceId();
    		 BuiltStatement mQuery = QueryBuilder
    		        .update(Suivi.TABLE_NAME)
    		        .with(set("date_fin", date_close))
    		        .and(set("duree_close", closing_time))
    		        .where(eq("procaisse_licence_id",licenceId))
    		        .and(eq("keenio_user_id", userKeenId))
    		        .and(eq("numero_commande", idOrder))
    		        .and(eq("id", suiviOrder.getId()));
    		 session.execute(mQuery);
    	}
    }
}
