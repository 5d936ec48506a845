/*
 * Manages TagInfo rows with soft deletion: a deleted flag hides a tag from getTags instead of
 * removing the row. Every method except addTagInfo reopens the static session s when it is closed.
 * Each runs its query in a transaction that is rolled back on any RuntimeException, then closes s.
 * Tags are addressed by id in updateTag and deleteTag(TagInfo), and by number in findByNumber and
 * deleteTag(boolean, int).
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.TagInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class TagsDao extends DaoConfig<TagInfo> {

    @Override
    protected Class<TagInfo> classType() {
        return TagInfo.class;
    }

    /**
     * Returns every tag whose deleted flag is false, or an empty list when there are none.
     */
    public List<TagInfo> getTags(){
        if (!s.isOpen()) { openSession(); }
        Transaction tx = s.beginTransaction();
        try {
            Query q = s.createQuery("from TagInfo s WHERE  s.deleted = :deleted");
            q.setParameter("deleted", false);
            List<TagInfo> screens = q.list();

            tx.commit();
            return screens;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Persists a new tag through the inherited save; no session handling happens here.
     */
    public void addTagInfo(TagInfo mTagInfos){
        save(mTagInfos);
    }

    /**
     * Overwrites name and number on the row with mTagInfo's id and leaves deleted unchanged. For
     * example, id 7 with name A and number 3 gives row 7 exactly those two values.
     */
    public void updateTag(TagInfo mTagInfo) {

        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update TagInfo s set s.name = :name, s.number = :number where s.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                            .setString( "name", mTagInfo.getName() )
                            .setInteger( "number", mTagInfo.getNumber() )
                            .setInteger("id",mTagInfo.getId())
                            .executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Soft-deletes by id by setting deleted to true. The tag drops out of getTags but findByNumber
     * can still return it.
     */
    public void deleteTag(TagInfo mTgInfo){
        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update TagInfo s set s.deleted = :deleted where s.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setParameter("deleted",true)
                    .setInteger("id",mTgInfo.getId())
                    .executeUpdate();



            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Returns the first tag with this number, or null when there is none. The deleted flag is not
     * checked, so a soft-deleted tag can come back.
     */
    public TagInfo findByNumber(int number){

        if (!s.isOpen()) { openSession(); }
        Transaction tx = s.beginTransaction();
        Object o = null;
        try {
            Query q = s.createQuery("from TagInfo s where s.number = :number");
            q.setParameter("number",number);
            o = q.list() != null && !q.list().isEmpty() ? q.list().get(0) : null;
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
        if(o != null ) return (TagInfo) o;

        return null;
    }

    /**
     * Sets deleted to the given value on every tag with this number, so passing false restores
     * tags hidden earlier. For example, (true, 5) hides all tags numbered 5 at once.
     */
    public void deleteTag(boolean deleted ,int number){
        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update TagInfo s set s.deleted = :deleted where s.number = :number ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setParameter("deleted",deleted)
                    .setInteger("number",number)
                    .executeUpdate();

            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }

    }
}
